/*
 * Screen with two text fields and a submit button that is enabled only while at least one of the
 * fields holds text, with a tip rendered from an HTML string resource. The activity watches both
 * fields, and clicks and focus changes go to listener objects that each receive this activity.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserRecover;

/**
 * 恢复活动
 * 
 */
public class RecoverActivity extends BaseActivity implements TextWatcher {
	Button submitButton;
	EditText serialEdit, recoveryEdit;
	ImageView serialEyeImage,recoveryEyeImage;
	UserRecover userRecover;
	private Button helpButton;
	private TextView tipText;
	
	/*************************************************************************************
	 * 注释：OnCreate函数
	 ************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.r02_recover);

		submitButton = (Button) findViewById(R.id.r00_reg_button);
		serialEdit = (EditText) findViewById(R.id.r02_recover_newPassword);
		recoveryEdit = (EditText) findViewById(R.id.r00_reg_passwordEdit);
		helpButton = (Button) findViewById(R.id.r02_recover_helpButton);
		serialEyeImage=(ImageView)findViewById(R.id.r02_newPassword_eye_open);
		recoveryEyeImage=(ImageView)findViewById(R.id.r02_confirmPassword_eye_open);
		tipText = (TextView) findViewById(R.id.r02_tipsText);
		// The tips resource is parsed by Html.fromHtml after three tab characters are put in front
		// of it, so any markup in the string shows as styled text and not as tags.
		String tmp="\t\t\t" +getResources().getString(R.string.tips);
		Spanned spanned = Html.fromHtml(tmp); 
		tipText.setText(spanned);
		
		//设置默认以明文显示
		serialEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		// Both fields start in plain text, so the entered characters are visible.
		recoveryEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		
		// Starts disabled because afterTextChanged has not run yet; the first edit in either field
		// decides the state from then on.
		submitButton.setEnabled(false);
		serialEdit.addTextChangedListener(this);
		recoveryEdit.addTextChangedListener(this);

		// The root layout, both fields and both buttons each get a listener object built with this
		// activity, so the handlers can reach the fields declared here.
		findViewById(R.id.r02_recover_root).setOnClickListener(
				new HideKeyboardListener(this));
		serialEdit.setOnFocusChangeListener(new FirstFieldFocusListener(this));
		recoveryEdit.setOnFocusChangeListener(new SecondFieldFocusListener(
				this));

		submitButton.setOnClickListener(new RecoverSubmitListener(this));
		helpButton.setOnClickListener(new GoToLoginListener(this));

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields must be empty to disable the button; for example, text in the first field
		// with the second left empty still enables it.
		if (TextUtils.isEmpty(serialEdit.getText().toString())
				&& TextUtils.isEmpty(recoveryEdit.getText().toString())) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}
}
