/*
 * Verification-code screen, reached with the user's phone, uid, token, username, password and bind
 * state in its intent extras. onCreate starts a one-second countdown on a Timer and wires the
 * submit, resend and back buttons to listeners that are given this activity. The submit button
 * stays disabled until the code box holds text. This class keeps that in step by acting as the
 * code box's TextWatcher.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserBound;

import java.util.Timer;

/**
 *验证页面
 */
public class BoundActivity extends BaseActivity implements TextWatcher{
	private String phone;			// 用户手机号
	String username,uid,token,password;
	TextView phoneText,hintText;	// 手机号码显示文本框
	Button submitButton;			// 提交按钮
	Button resendButton;			// 重新发送验证码按钮
	EditText codeInput;				// 验证码输入框
	private Button backButton;//返回按钮
	/**
	 * Taken from the "isBind" extra; 0 when the extra is absent.
	 */
	int isBind;		// 绑定状态
	private final int requestCode=1;
	int secondsLeft;// 倒计时的剩余秒数
	Timer timer;		// 计时器
	BoundCountdownTask countdownTask;//倒计时任务
	UserBound userBound;
    // 更新UI的Handler
    final Handler handler = new CountdownHandler(this);
	
	

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bound);
		//获得控件
		submitButton = (Button) findViewById(R.id.bound_submit);
		resendButton = (Button) findViewById(R.id.re_get_code);
		codeInput = (EditText) findViewById(R.id.bound_code);
		phoneText = (TextView) findViewById(R.id.re_get_code_info);
		backButton = (Button) findViewById(R.id.bound_back_activity);
		hintText = (TextView) findViewById(R.id.re_get_code_hint);
		View viewGroup = findViewById(R.id.bound_activity);
		// 默认情况禁用“完成验证”按钮
		submitButton.setEnabled(false);
		// 添加文本改变监听器
		codeInput.addTextChangedListener(this);
		// 点击空白区域取消输入法
		viewGroup.setOnClickListener(new BoundHideKeyboardListener(this));
		
		// Missing string extras come back null; phone is then shown as-is in phoneText.
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		uid = intent.getStringExtra("uid");
		token = intent.getStringExtra("token");
		username = intent.getStringExtra("username");
		password = intent.getStringExtra("password");
		isBind = intent.getIntExtra("isBind",0);
		
		// The first timer run happens at once (delay 0) and then repeats every 1000 ms, starting
		// from 61 seconds left.
		final int TOTAL_DELAY = 61;
		secondsLeft = TOTAL_DELAY;
		timer = new Timer();
		// 取消已有的定时器任务
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		countdownTask = new BoundCountdownTask(this);

		// 定时启动定时器任务
		timer.schedule(countdownTask, 0, 1000);
		
		// 显示手机号码
		phoneText.setText(phone);
		//输入框光标
		codeInput.setOnFocusChangeListener(new BoundFocusBackgroundListener(this));
		//提交验证按钮事件
		submitButton.setOnClickListener(new VerifyClickListener(this));
		//重发验证
		resendButton.setOnClickListener(new GetCodeClickListener(this));
		//返回上一页
		backButton.setOnClickListener(new LoginNavigateListener(this));
	}
	
	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // 判断验证码文本框是否为空
    	boolean emptyQuestion = TextUtils.isEmpty(codeInput.getText().toString());
        if (emptyQuestion) {
        	submitButton.setEnabled(false);
        } else {
        	submitButton.setEnabled(true);
        }
	}
}
