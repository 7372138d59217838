/*
 * About screen. It shows the app name and version read through BaseActivity helpers, and a
 * linkified support phone number that can be tapped to dial. It also has a back button and a
 * button that starts the update check through InfoCheckUpdateListener.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;

//软件信息界面
public class InfoActivity extends BaseActivity{
	private String versionInfo;
	private TextView versionText;
	private Button backButton;
	Button supportButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);
		versionText = (TextView) findViewById(R.id.version_info);
		backButton = (Button) findViewById(R.id.bound_back_activity);
		supportButton = (Button) findViewById(R.id.check_update);
		// Name and version are joined with no separator and followed by " 版" (edition).
		versionInfo = getAppName(this) +getVersionName(this) +" 版"; // 拼接版本信息字符串
		versionText.setText(versionInfo);
		TextView textView = (TextView) findViewById(R.id.help_tel_num);
		textView.setAutoLinkMask(Linkify.ALL);
		textView.setText("010-55501234" + "\n");
		//点击返回
		backButton.setOnClickListener(new InfoCloseListener(this));
		//检查更新
		supportButton.setOnClickListener(new InfoCheckUpdateListener(this));
	}
}
