/*
 * Help menu with four topic buttons, each bound to its own listener in onCreate, plus a back
 * button that closes the screen. showUnbindHelp opens HelpContentActivity with a "choose" extra of
 * 4, the value that screen maps to its unbinding text.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.zalrerio.one_time_pass.R;

/**
 *  常见问题帮助
 */
public class HelpActivity extends BaseActivity {
	private Button whatIsButton;
	private Button recoverPasswordButton;
	private Button cannotBindButton;
	private Button unbindButton;
	private Button backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		//绑定控件
		whatIsButton = (Button) findViewById(R.id.what_is_submit);
		recoverPasswordButton = (Button) findViewById(R.id.recover_password_submit);
		cannotBindButton = (Button) findViewById(R.id.cannot_bind_submit);
		unbindButton = (Button) findViewById(R.id.unbind_submit);
		backButton = (Button) findViewById(R.id.close_help_btn);
		//关闭帮助界面
		backButton.setOnClickListener(new HelpCloseClickListener(this));
		//第1跳转至帮助内容
		whatIsButton.setOnClickListener(new HelpContentNavigateListener(this));
		//第2跳转至帮助内容
		recoverPasswordButton
		.setOnClickListener(new HelpItem2ClickListener(this));
		//第3跳转至帮助内容
		cannotBindButton
				.setOnClickListener(new HelpItem3ClickListener(this));
		//第4跳转至帮助内容
		unbindButton.setOnClickListener(new HelpItem4ClickListener(this));	
	}

	/**
	 * Topics are picked by the integer extra "choose"; HelpContentActivity handles the values 1 to
	 * 4.
	 */
	void showUnbindHelp() {
		Intent intent = new Intent();
		intent.setClass(this, HelpContentActivity.class);
		intent.putExtra("choose", 4);
		startActivity(intent);
	}
}
