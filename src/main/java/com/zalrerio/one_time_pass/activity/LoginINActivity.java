/*
 * Phone-and-password entry screen whose submit button is enabled only while at least one of its
 * two fields holds text. The activity is the text watcher of both fields, so every edit runs
 * afterTextChanged and re-decides the button state. Clicks and focus changes go to separate
 * listener objects, and each of them is given this activity.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.User;

public class LoginINActivity extends BaseActivity implements TextWatcher{
	
	public ProgressDialog progressDialog;
	User user;//保存登录用户信息
	String code;
	
	
	Button codeButton,passwordToggleButton;
	EditText phoneEdit,passwordEdit;
	ImageView clearPhoneEdit,showPassword;
	
	int mode=0;
	private Button loginSwitchButton;
	private Button sendCodeButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.r00_reg);
		
		codeButton=(Button)findViewById(R.id.r00_reg_button);
		phoneEdit=(EditText)findViewById(R.id.r00_reg_phoneEdit);
		passwordEdit=(EditText)findViewById(R.id.r00_reg_passwordEdit);
		passwordToggleButton=(Button)findViewById(R.id.r00_reg_forgotButton);
		loginSwitchButton=(Button)findViewById(R.id.r00_reg_loginSwitchButton);
		sendCodeButton=(Button)findViewById(R.id.r00_reg_helpButton);
		clearPhoneEdit=(ImageView)findViewById(R.id.r00_reg_clearPhoneEdit);
		showPassword=(ImageView)findViewById(R.id.r00_reg_showPassword);
		//设置手机号码的默认不是密码模式
		phoneEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		
		// Disabled before the watchers are attached, because afterTextChanged only runs after the
		// first edit; without this the button would start enabled with both fields empty.
		codeButton.setEnabled(false);
		phoneEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		
		
		
		// Every listener below is built with this activity, so it can reach the fields and methods
		// declared here.
		findViewById(R.id.r00_reg_root).setOnClickListener(new HideKeyboardClickListener(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
		
		codeButton.setOnClickListener(new LoginSubmitClickListener(this));
		passwordToggleButton.setOnClickListener(new PasswordVisibilityToggleListener(this));
		loginSwitchButton.setOnClickListener(new BackToLoginListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}
	
	/**
	 * Asks for the SMS code, which the login request sends; same checks and task as codeButton.
	 */
	void sendCode() {
		// Calls the listener's onClick directly rather than through a click event, so it runs even
		// while codeButton is disabled.
		new LoginSubmitClickListener(this).onClick(codeButton);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {	
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button is disabled only when both fields are empty. For example, a phone number with
		// an empty password still enables it.
		if(TextUtils.isEmpty(phoneEdit.getText().toString())&&TextUtils.isEmpty(passwordEdit.getText().toString())){
			codeButton.setEnabled(false);
		}else{
			codeButton.setEnabled(true);
		}
	}
}
