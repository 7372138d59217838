/*
 * Screen where the user enters the SMS code needed to unbind a phone. onCreate reads uid, token
 * and phone from the launching intent and shows a hint naming the account and phone. It also
 * starts a one-second Timer running ResendCountdownTask, next to a ResendCountdownHandler bound to
 * this activity. The activity is its own TextWatcher, so the confirm button is enabled only while
 * the code field is non-empty. Confirm, resend and close are handed to separate listener classes.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;

import java.util.Timer;

public class UnbindActivity extends BaseActivity implements TextWatcher {
	
	TextView hintText;
	Button resendButton;
	Button confirmButton;
	EditText codeInput;
	String token;
	String uid;
	private String phone;
	TextView timerText;

	/**
	 * Set to 61 in onCreate before the timer starts.
	 */
	int countdownSeconds;
	private Button closeButton;
	Timer countdownTimer;
	ResendCountdownTask countdownTask;
	final private int state = 1;
	final Handler handler = new ResendCountdownHandler(this);
	
	
	/**
	 * Runs after every edit, so clearing the field disables confirm again.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(codeInput.getText().toString())) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除头部信息栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, because Android rejects them
		// once content is set.
		setContentView(R.layout.unbind);

		confirmButton = (Button) findViewById(R.id.unbind_submit);
		resendButton = (Button) findViewById(R.id.unbind_cancel);
		codeInput = (EditText) findViewById(R.id.unbind_code);
		hintText = (TextView) findViewById(R.id.unbind_hint);
		closeButton = (Button) findViewById(R.id.send_code);
		timerText = (TextView) findViewById(R.id.timer_text);

		// Starts disabled because the field is empty until the watcher sees input.
		confirmButton.setEnabled(false);
		codeInput.addTextChangedListener(this);

		View bgLinearLayout = findViewById(R.id.bg_layout);
		bgLinearLayout.setOnClickListener(new UnbindHideKeyboardListener(this));

		countdownSeconds = 61;
		countdownTimer = new Timer();
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		countdownTask = new ResendCountdownTask(this);
		// A delay of 0 runs the first tick at once, then every 1000 ms on the Timer's own
		// background thread rather than the UI thread.
		countdownTimer.schedule(countdownTask, 0, 1000);

		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		token = intent.getStringExtra("token");
		phone = intent.getStringExtra("phone");

		String str = "请填写账号";
		// A missing uname extra yields null, which string concatenation writes out as the text
		// "null".
		str += intent.getStringExtra("uname");
		str += "绑定的手机号<font color='#ff4e33'><b>" + phone + "</b></font>收到的验证码";
		hintText.setText(Html.fromHtml(str));
		codeInput.setOnFocusChangeListener(new FocusBackgroundListener(this));
		confirmButton.setOnClickListener(new UnbindSubmitListener(this));
		resendButton.setOnClickListener(new SendCodeListener(this));
		closeButton.setOnClickListener(new CloseActivityListener(this));
	}

}
