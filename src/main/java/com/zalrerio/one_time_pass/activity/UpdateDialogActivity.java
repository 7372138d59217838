/*
 * Full-screen window with a single button, update_dialog_ok, whose click is handled by
 * InstallUpdateListener. The fullscreen flags are set on the window before the update_dialog
 * layout is attached.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.zalrerio.one_time_pass.R;

public class UpdateDialogActivity extends Activity{
	
	private Button okButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.update_dialog);
		
		okButton = (Button) findViewById(R.id.update_dialog_ok);
		
		okButton.setOnClickListener(new InstallUpdateListener(this));
	}

}
