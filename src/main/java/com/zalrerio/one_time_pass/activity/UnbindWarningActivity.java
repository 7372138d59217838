/*
 * Shows an unbind warning screen without a title bar, rendering the unbind_warning string resource
 * as HTML. The OK button is handled by CloseWarningListener and the second button by
 * WarningSendCodeListener.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UnbindRequest;

public class UnbindWarningActivity extends BaseActivity{
	
	private Button okButton;
	private TextView warningText;
	UnbindRequest unbindRequest;
	Button sendCodeButton;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去除头部信息栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before this call, because Android rejects window features
		// requested after the content is set.
		setContentView(R.layout.unbind_warning);
		
		okButton = (Button)findViewById(R.id.unbind_warning_ok);
		warningText = (TextView)findViewById(R.id.unbind_warning_text);
		sendCodeButton = (Button)findViewById(R.id.unbind_warning_cancel);
		
		Resources res = this.getResources();
		String str = res.getString(R.string.unbind_warning);
		warningText.setText(Html.fromHtml(str));
		
		okButton.setOnClickListener(new CloseWarningListener(this));
		sendCodeButton.setOnClickListener(new WarningSendCodeListener(this));
		
	}

}
