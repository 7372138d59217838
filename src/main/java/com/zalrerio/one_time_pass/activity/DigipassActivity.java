/*
 * Shows the current time-based passcode and a progress ring for the current time window. onCreate
 * reorders the stored serial and adds the server clock offset from the "CorrectData" preferences
 * to the device time. It turns the 40-second slot number into a 16-digit hex counter and passes
 * that, with the serial, to HotpGenerator. It then starts an OtpTickRunnable thread for automatic
 * refresh and wires the sync, menu and copy buttons. Horizontal swipes close the screen or open
 * the menu. Returning to the screen submits the serial and recovery password through
 * RecoverCountTask.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.Window;
import android.widget.Button;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserCorrect;
import com.zalrerio.one_time_pass.model.UserRecover;
import com.zalrerio.one_time_pass.view.CompletedViewCircle;

//口令显示界面
public class DigipassActivity extends BaseActivity  {
    public Context context;

    String serial;
    String otp="00000000";

    /**
     * In onCreate, nowSeconds is device time in seconds. timeSeconds is the position within the
     * window in tenths of a second.
     */
    long nowSeconds, timeSeconds, timeSlot;
    long lastUpdate, correctOffset =0;
    UserRecover recoverData;
    CompletedViewCircle circleView;
    private static int refreshInterval = 50;
    final int timeStepSeconds=40; // 时间步长40秒
    /**
     * circleMax is 400: one 40-second window counted in tenths of a second, the same scale as
     * circleProgress.
     */
    float  circleMax, circleProgress;
    private float startX;	// 触摸点横坐标
    private float startY;//触摸点纵坐标
    private float currentX;
    private float currentY;
    int state = 0,status;
	String counterHex = "0";
    String lastValue = "0";
	long windowStartTime = 0;
    UserCorrect correctData;
	private VelocityTracker velocityTracker;
	private Button timeSyncButton;
	private Button copyButton;
	Handler handler = new OtpRefreshHandler(this);
    /**
	 * 跟踪手指滑动速度
	 */
	private void trackVelocity(MotionEvent event) {
		// The tracker is created on the first event and again after each ACTION_UP recycles it, so
		// every gesture gets a fresh one.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}
	private void resetCircle() {
	     circleMax = 400;
	     circleProgress =0;
	     }
	private void bindCircleView() {
	circleView = (CompletedViewCircle)findViewById(R.id.Circle);

	}

	/**
	 * 取得滑动速度
	 */
	private int getVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getYVelocity());
	}

	/**
	 * 回收VelocityTracker
	 */
	private void releaseVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN:
	     startX = ev.getRawX();
	     startY = ev.getRawY();
	    	break;
	    case MotionEvent.ACTION_MOVE:
	     //获取触摸点坐标
	     currentX = ev.getRawX();
	     currentY = ev.getRawY();
	     int deltaX = (int) (currentX - startX);
	     int deltaY = (int) (currentY - startY);
	     int velocity = getVelocity();
	     // A right swipe of more than 380 px that stays within 500 px vertically closes the
	     // screen. For example, a start of (100,600) and a current point of (500,700) give deltaX
	     // 400 and deltaY 100, so it finishes.
	     if ((deltaX > 380)&&(deltaY<500)&&(deltaY>-500)) {
				this.finish();
					}

				// A left swipe needs only 280 px. MOVE events keep arriving while the finger is
				// down, so the flag brings an existing MenuActivity forward instead of stacking
				// new ones.
				if ((deltaX < -280)&&(deltaY<500)&&(deltaY>-500)) {
				     Intent intent= new Intent();		            
			         //创建要启动的类的对应的Class对象
			         intent.setClass(DigipassActivity.this, MenuActivity.class);
			         intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//已存在则移到前台

					startActivity(intent);
					}
					
					break;
					case MotionEvent.ACTION_UP:
						releaseVelocityTracker();
						break;
					default:
						break;
					}

					// The gesture is only watched, never consumed: every event still goes on to
					// the normal view dispatch.
					return super.dispatchTouchEvent(ev);
					}
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState); 
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.digipass);
    
        // 绑定控件
        timeSyncButton = (Button) findViewById(R.id.btnCorrect);
        Button navigateButton = (Button) findViewById(R.id.digipass_menu);
	 
        copyButton = (Button) findViewById(R.id.menu_btn);
        
        // 保存本界面的 Context
        context = DigipassActivity.this;
  
        // 加载 Shared Preferences
       SharedPreferences binding = getSharedPreferences("BoundData", MODE_PRIVATE);
       serial = binding.getString("serial", "");
       binding.getString("recovery", "");
      
       getSharedPreferences("LoginData", MODE_PRIVATE);
       //序列号逆序
      char input[] = serial.toCharArray();//toCharArray()方法将字符串对象中的字符转换为一个字符数组。
      char output[] = serial.toCharArray();
      for(int j=0;j<input.length;j++)
		   { 
    	  output[j] = input[input.length-j-1];  
		      
		   }
      StringBuffer buffer=new StringBuffer();
			for(int i=0;i<output.length;i++){
			buffer.append(output[i]);
		}
			serial=buffer.toString();
     //相邻字符两两交换
     char m[] = serial.toCharArray();//toCharArray()方法将字符串对象中的字符转换为一个字符数组。
     char n[] = serial.toCharArray();
     char p[] = serial.toCharArray();
     // Swaps each adjacent pair, so "DCBA" becomes "CDAB"; with an odd length the last character
     // stays put. The generator gets this reordered serial, while onRestart sends the stored one.
     for(int i=0;i<input.length-1;i=i+2)
		   { 
    	  p[i] = m[i+1];  
    	  p[i+1] = n[i]; 
		   }
			StringBuffer ne=new StringBuffer();
			for(int q=0;q<p.length;q++){
				ne.append(p[q]);
			}
			serial=ne.toString();
	 	nowSeconds = System.currentTimeMillis()/1000;
        SharedPreferences shp = getSharedPreferences("CorrectData", MODE_PRIVATE);
        correctOffset=shp.getLong("data", 0);  
        Log.d("T0", correctOffset+"");
 		// Example: a corrected time of 1010 s gives slot 1010/40 = 25, hex "19", padded below to
 		// "0000000000000019".
 		long slot = (nowSeconds+correctOffset)/timeStepSeconds;
 		Log.d("T", slot+"");
 		counterHex = Long.toHexString(slot).toUpperCase();
	     while (counterHex.length() < 16) {
	         counterHex = "0" + counterHex;
	     }
	     otp =  com.zalrerio.one_time_pass.view.HotpGenerator.generate(serial, counterHex, "8", "HmacSHA1");
	     resetCircle();
	 bindCircleView();
	 windowStartTime = System.currentTimeMillis()/100;
	// Seconds already spent in the current slot, times 10: 1010 % 40 = 10, so the ring starts at
	// 100 of 400.
	timeSeconds = (nowSeconds+correctOffset)%timeStepSeconds;
	timeSeconds *=10;
	circleProgress=timeSeconds;
	Log.d("Tc", timeSeconds+"");
      circleView.setProgressAndText(circleProgress, otp);

	windowStartTime = System.currentTimeMillis()/100;
	//自动刷新口令
    OtpTickRunnable otpRefreshTask= new OtpTickRunnable(this);
    new Thread(otpRefreshTask).start();
    //同步时间
    timeSyncButton.setOnClickListener(new TimeSyncClickListener(this));
	//返回菜单界面
    navigateButton.setOnClickListener(new MenuNavigateListener(this));
	//复制口令
    copyButton.setOnClickListener(new CopyOtpClickListener(this));
    }

	@Override
	protected void onRestart() {
		super.onRestart();
	    // 加载 Shared Preferences
	    SharedPreferences binding = getSharedPreferences("BoundData", MODE_PRIVATE);
	    String recovery = binding.getString("recovery", "");
	    getSharedPreferences("LoginData", MODE_PRIVATE).getString("uid", "");
	    // 提交序列号和恢复密码
	    RecoverCountTask recoverCountTask = new RecoverCountTask(this);
	    // Sends the serial as stored in "BoundData", not the reordered field, together with the
	    // recovery password.
	    recoverCountTask.execute(new String[] {binding.getString("serial", ""), recovery});
        nowSeconds = System.currentTimeMillis();
	}
}
