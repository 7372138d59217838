/*
 * Login screen whose buttons hand off to sign-in, password recovery and help listeners. Pressing
 * BACK twice within two seconds finishes every activity tracked by ActivityCollector and opens the
 * home screen. onBackPressed instead returns RESULT_OK with a "data_return" extra to the activity
 * that started this one.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.view.LoadingDialog;

// 登陆界面
public class LoginActivity extends BaseActivity{

    public Context context;
	private Button loginButton;
	private Button helpButton;
	private Button forgotButton;
	/**
	 * Time of the last BACK press in milliseconds; starting at 0 means the first press always
	 * shows the warning.
	 */
	long lastBackPressTime = 0;
	private LoadingDialog loadingDialog = null;
	@Override
	public void onBackPressed() {
		Intent data = new Intent();  
		data.putExtra("data_return","back_FSerial"); 
        // 返回结果 RESULT_OK
        setResult(RESULT_OK, data);  
        finish(); 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = LoginActivity.this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		loginButton = (Button) findViewById(R.id.sign_in_btn);
		forgotButton = (Button) findViewById(R.id.forgot_btn);
		helpButton = (Button) findViewById(R.id.help_btn);
    	// 加载 Shared Preferences
		SharedPreferences binding = getSharedPreferences("BoundData", MODE_PRIVATE);
        binding.getString("recovery", "");
		//登录按钮事件
        loginButton.setOnClickListener(new LoginSignInClickListener(this));
		//忘记密码操作
        forgotButton.setOnClickListener(new LoginRecoverClickListener(this));
        //帮助按钮事件
        helpButton.setOnClickListener(new LoginHelpClickListener(this));
	}
  @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
     // Only the first event of a press is handled here; repeats from a held key go to the
     // superclass.
     if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Example: BACK at t, then again at t+1500 ms, exits. A second press at t+2500 ms
			// instead only shows the toast and restarts the two-second window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(
                        this,
                        "再按一次返回键，退出" +this.getResources().getString(R.string.app_name) , Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
          } else {
            	ActivityCollector.finishAll();
                Intent home = new Intent("android.intent.action.MAIN");
                home.addCategory("android.intent.category.HOME");
                this.startActivity(home);
          }
          // Returning true marks the key as handled, and super.onKeyDown is not called for it.
          return true;
       }
     return super.onKeyDown(keyCode, event);
  }
}
