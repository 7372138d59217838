/*
 * Shows the serial and recovery values saved in the BoundData preferences and copies the serial
 * into the SEED preferences under "seed" each time the screen is created. A button can save a
 * screenshot of the window as a JPEG under DCIM/Camera on external storage and asks the media
 * scanner to index it. The listener chosen for that button depends on the API level. The back key
 * is consumed in onKeyDown, where a second press within 2000 ms finishes the screen and opens the
 * home screen.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrerio.one_time_pass.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*************************************************************************************
 * 功能：显示序列号
 ************************************************************************************/
public class SerialActivity extends BaseActivity {
    private Button closeButton;
    private TextView serialText,recoveryText;
	private TextView tipText;
	/**
	 * Time in milliseconds of the press that last showed the exit toast; starting at 0 makes the
	 * first press always show it.
	 */
	long lastBackPressTime=0;
	
	/*************************************************************************************
	 * 功能：截屏并保存到DCIM/Camera目录
	 ************************************************************************************/
	final void saveScreenshot() {
		Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int w = display.getWidth();
		@SuppressWarnings("deprecation")
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		// The pixels come from the decor view's drawing cache, which is assigned over the freshly
		// created bitmap, so the saved image is whatever the window last drew.
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		Bmp = view.getDrawingCache();
		Bitmap bmp=Bmp;
		String fileName;
		FileOutputStream fos = null;
		File path=new File(getStoragePath()+"/DCIM/Camera");
		try {
			if (!path.exists()) {
				// mkdir creates only the last folder, Camera, so DCIM has to exist already for
				// this step to succeed.
				path.mkdir();
			}
			// Seconds since the epoch: at 1700000000123 ms the name is 1700000000, giving
			// Screen_ExampleSecurity_1700000000.jpg. Two shots within the same second share a
			// name, and the second one overwrites the first.
			fileName =String.valueOf(System.currentTimeMillis()/1000);
			String tmppath= getStoragePath()+"/DCIM/Camera/Screen_ExampleSecurity_"+fileName+ ".jpg";
			File file = new File(tmppath);
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			if (null != fos) {
				// JPEG at quality 80; the stream is flushed and closed before the scan broadcast,
				// so the scanner sees the complete file.
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();
				//图片扫描广播
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				sendBroadcast(intent);
				Toast.makeText(SerialActivity.this, "屏幕截图已保存,存储目录：DCIM/Camera", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			// A failure prints a trace, closes the file if it was opened and tells the user that
			// nothing was saved.
			e.printStackTrace();
			Toast.makeText(SerialActivity.this, "屏幕截图保存失败", Toast.LENGTH_SHORT).show();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
	
	/*************************************************************************************
	 * 功能：返回外部存储路径，未挂载时返回null。
	 ************************************************************************************/
	@SuppressWarnings("deprecation")
	private String getStoragePath() {
		String tmp = null;
		// Only the MEDIA_MOUNTED state counts; read-only or removed storage also gives null.
		if ((Environment.getExternalStorageState())
				.equals(Environment.MEDIA_MOUNTED)) {
			tmp = Environment.getExternalStorageDirectory().toString();
		}
		return tmp;
	}

	/*************************************************************************************
	 * 功能：按下回退键，返回结果并终止Activity。
	 ************************************************************************************/
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		// The caller reads the "data_return" extra to learn that this screen was left with the
		// back action.
		i.putExtra("data_return", "back_FSerial");
		setResult(RESULT_OK, i);
		finish();
	}
	
	/*************************************************************************************
	 * 注释：OnCreate函数
	 ************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.s01_fserial_show);
		closeButton = (Button) findViewById(R.id.m2_closeButton);
		serialText = (TextView) findViewById(R.id.m5_key);
		recoveryText = (TextView) findViewById(R.id.m5_recovery_value);
		Button screenshotButton=(Button)findViewById(R.id.s01_FSerial_cancel_button);
		tipText = (TextView) findViewById(R.id.r02_tipsText);
		String tmp="\t\t\t" +getResources().getString(R.string.tips);
		Spanned spanned = Html.fromHtml(tmp); 
		tipText.setText(spanned);
		// 从sharedpreferences中获得已保存的序列号和恢复密码
		SharedPreferences sharedpreferences = getSharedPreferences("BoundData",Context.MODE_PRIVATE);
		String keyString = sharedpreferences.getString("serial", "");
		String recoveryString = sharedpreferences.getString("recovery", "");
		serialText.setText(keyString);
		recoveryText.setText(recoveryString);
		
		// The "seed" value is overwritten on every onCreate with the serial shown here, and
		// becomes an empty string when no serial was saved.
		SharedPreferences seedpreferences = getSharedPreferences("SEED", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = seedpreferences.edit();
		//采用commit()同步写入
		editor.putString("seed", keyString);
		editor.commit();
		
		closeButton.setOnClickListener(new GoToTokenListener(this));
		//根据系统版本号设置不同的点击处理
		if(Build.VERSION.SDK_INT>=17)
		screenshotButton.setOnClickListener(new CancelSerialListener(this));
		else{
			screenshotButton.setOnClickListener(new ReloadSerialListener(this));
		}
		
	}
	   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from a held key are passed on to super, so only a fresh press counts toward the
		// double press.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			/******************************************************************************
			* 功能：两次退出
			 *****************************************************************************/
			if(System.currentTimeMillis()-lastBackPressTime>2000){
				Toast.makeText(this,"再按一次返回键，退出"+getResources().getString(R.string.app_name),Toast.LENGTH_SHORT).show();
				lastBackPressTime=System.currentTimeMillis();
			}else{
				finish();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}	
			return true;
		}else return super.onKeyDown(keyCode, event);
	}
}
