/*
 * Shows one help topic picked by the "choose" intent extra. The values 1 to 4 each set a title and
 * a body text with clickable links. Any other value, including the default 0 when the extra is
 * missing, leaves the layout's own text. The back button's listener closes the page.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;

/**
 * 常见问题帮助内容显示界面
 */
public class HelpContentActivity extends BaseActivity {
	private TextView titleText;
	private TextView contentText;
	private Button backButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_content);
		//绑定控件
		titleText = (TextView) findViewById(R.id.help_content_title);
		contentText = (TextView) findViewById(R.id.help_content_text);
		backButton = (Button) findViewById(R.id.help_content_back);
		// This is the same view as contentText, looked up again by the same id.
		TextView textView = (TextView) findViewById(R.id.help_content_text);
		//获取帮助类型
		Intent intent = getIntent();
		int choose = intent.getIntExtra("choose", 0);
		// The checks are separate ifs, but the values exclude each other, so at most one topic is
		// applied.
		if(choose==1){
		    titleText.setText("什么是星河令?");
		    // Linkify.ALL turns web addresses, phone numbers and e-mail addresses into tappable
		    // links. The mask must be set before setText to apply to that text.
		    textView.setAutoLinkMask(Linkify.ALL);
		    textView.setText("星河令APP（简称“安全令”）是为了提高星河旗下游戏的账号安全性而提供的给用户选择使用的移动客户端工具。它以动态口令的形式，"
					+ "避免了静态密码容易被猜测和破解、密码通过网络传输不安全的问题，为游戏玩家提供了一份额外的安全保护。" + "\n");
		}
		if(choose==2){
		    titleText.setText("什么是恢复密码?");
	        textView.setAutoLinkMask(Linkify.ALL);
	        textView.setText("您可以使用上一次安装时记录的恢复密码和序列号，将星河令APP还原至之前的状态。下列情况发生时，您可能会需要使用此功能："
					+ "\n"
					+ "•\t您更换了新的手机" + "\n"
					+ "•\t您当前的手机需要还原至出厂设置" + "\n");
		}
		if(choose==3){
		    titleText.setText("无法绑定星河令?");
		    textView.setAutoLinkMask(Linkify.ALL);
			textView.setText("请首先检查您的用户名和密码是否正确，如果用户名不是手机号码，请通过星河的网站检查您的用户是否已正确绑定了手机号码"
					+ "（只有绑定手机号码的用户才可以使用安全令）。如果您忘记了自己的密码，可以点击“忘记密码？”按钮进入找回密码的界面。如果仍然无法登录，请您联系我们的客服人员，电话是："
					+ "010-55501234" + "\n");
		}
		if(choose==4){
		    titleText.setText("如何解绑星河令?");
		    textView.setAutoLinkMask(Linkify.ALL);
			textView.setText("如果您需要解绑安全令，可访问网址："+"\n"
					+ "http://member.xinghe.example/bind/applydynamicsecret" 
					+ " ，输入用户名、密码登录后，按网页上的提示操作即可。解绑安全令后，登录游戏时就不再需要输入动态口令了。"
					+ "\n");
		}
		//点击BACK时返回到上一页
		backButton.setOnClickListener(new HelpContentCloseListener(this));			
	}
}
