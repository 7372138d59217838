/*
 * Shows either a refreshing one-time code or incoming login requests, and switches between them
 * through mode and updateViewForMode. Several java.util.Timer objects drive the screen. tokenTimer
 * runs TokenRefreshTask every 50 ms from onCreate and onRestart. modeTimer runs RotateTimerTask
 * each second in code mode. socketTimer runs HeartbeatTask every 5 s while the activity is
 * resumed, and loginTimer counts down an open request. handleServerMessage turns a server JSON
 * message into loginState and the request views. onResume loads the time offset and starts the
 * socket work, and onPause stops it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserWebSocket_Result;

import de.tavendo.autobahn.WebSocketConnection;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示动态密码
 */
public class ShowTokenActivity extends BaseActivity {
	private TokenRefreshTask refreshTask;
	private HeartbeatTask heartbeatTask;
	private CountdownTask countdownTask;
    private Timer modeTimer;
    private RotateTimerTask modeTask;
    private TextView modeTitle;
	TextView tokenText,loginInfoTitle,offlineHint,detailText;
	ImageView statusIcon,statusBackground;
	private Button primaryButton;
	private Button secondaryButton;
	Button modeSwitchButton,allowButton,denyButton;
	private final long timeoutSeconds = 40;
	/**
	 * code7 is the message sent to tokenStateHandler when a pending request is cancelled;
	 * stateZero to stateFour are the loginState values that updateViewForMode switches on.
	 */
	private final int code1 = 1, code2 = 2, code3 = 3,code4=4,
			code5 = 5,code6 = 6, code7 = 7,code8 = 8,code9 = 9,code10 = 10,
			modeZero = 0,modeOne=1,stateZero=0,stateOne=1,stateTwo=2,
			stateThree=3,stateFour=4;
	int mode,loginState;// 0:动态密码模式，1:一键安全令
	private Timer tokenTimer,socketTimer;
	Timer rotateTimer,loginTimer;
	String lastToken = null, failureReason = null;// 上一个token，授权失败原因
	String serial;// 序列号
	/**
	 * loginDeadline holds the request's "time" field in seconds, which is compared with local
	 * seconds plus timeOffset.
	 */
	long lastTokenTime = 0, timeOffset,loginDeadline=0;//timeOffset 为校准的时间差
	boolean authorizing;
	/**
	 * Taken from the otp.socket.url system property, with the default used when that property is
	 * unset.
	 */
	String wsUrl = System.getProperty("otp.socket.url", "wss://otp.example");
	public WebSocketConnection webSocket = new WebSocketConnection();
	/**
	 * startConnection and stopConnection test and close only this client, not the webSocket
	 * connection above.
	 */
	WebSocketClient wsClient = null;//java-websocket客户端
	UserWebSocket_Result webSocketResult, loginResult;
	String registerMessage, heartbeatMessage,rnd,extra,source,location,action;
	JSONObject pendingJson;
	/**
	 * Set back to 0 whenever a heartbeat message arrives in handleServerMessage.
	 */
	int missedHeartbeats = 0;
	long lastBackPressTime=0;
	String deviceKey;
    /**
     * 类的初始化。
     */
	public ShowTokenActivity() {
		rotateHandler = new RotateAnimationHandler(this);
		tokenStateHandler = new TokenStateHandler(this);
	}
    
    void handleServerMessage(JSONObject j) {
    	String status = null,msgtype=null;
    	try {
			status = j.getString("status");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	// Only a status that parses to 1 is handled as online, with data.msgtype choosing the
    	// branch. A missing status, or any other value, falls to the offline views with loginState
    	// 0.
    	if(status!=null&&Integer.parseInt(status)==1){
    	   try {
   	    		JSONObject data=j.getJSONObject("data");
   	    		msgtype = data.getString("msgtype");
   		    	} catch (JSONException e2) {
   				e2.printStackTrace();
   			}
	       if(msgtype.equals("login")){//请求登陆
	    	   // Switching to one-key mode first lets updateViewForMode hide the code views before
	    	   // the request views are made visible.
	    	   if(mode!=modeOne){
	    		   mode=modeOne;
		    	   updateViewForMode();
	    	   }
	    	   loginState=stateOne;
			    	offlineHint.setVisibility(View.INVISIBLE);
			    	loginInfoTitle.setVisibility(View.VISIBLE);
			    	denyButton.setVisibility(View.VISIBLE);
			    	allowButton.setVisibility(View.VISIBLE);
			    	statusIcon.setImageResource(R.drawable.s2_login);
			    	statusBackground.setBackgroundResource(R.drawable.button2);
			    	String key=null,info="\n";
			    	try {
			    		JSONObject data=j.getJSONObject("data");
			    		key=data.getString("rnd");
			    		source=data.getString("source");
			    		location=data.getString("location");
			    		loginDeadline=data.getLong("time");
			    	} catch (JSONException e) {
						e.printStackTrace();
					}
			    	// Seconds left by the server clock. For example, with loginDeadline 1000,
			    	// local time 970 s and timeOffset 5, remainTime is 1000 - 975 = 25 and the
			    	// text asks for confirmation within 25 seconds. At 0 or below, only the
			    	// newline is added.
			    	long remainTime=(loginDeadline-(System.currentTimeMillis()/1000+timeOffset));
			    	if(remainTime>0){
			    		info+="请您在"+remainTime+"秒内确认";
			    	}
			    	String text=source+"从"+location+"申请登录"+info;//login message
			    	loginInfoTitle.setText(key);
					TextPaint tp = detailText.getPaint(); 
					tp.setFakeBoldText(true);
					detailText.setText(text);
					// rnd keeps the same value shown in loginInfoTitle.
					rnd=key;
					// Only one countdown exists at a time; a repeated login message while
					// loginTimer is set updates the texts and leaves the running countdown alone.
					// CountdownTask first runs after 1 s and then every second.
					if(loginTimer==null){
						loginTimer=new Timer();
						countdownTask=new CountdownTask(this);
						loginTimer.schedule(countdownTask, 1000, 1000);
					}
	       }
	       else if(msgtype.equals("login_cancel")){//取消请求
	    	   // A cancel only acts while a request is pending. loginTimer is cancelled and nulled
	    	   // so the next login message can start a fresh countdown, then code7 goes to
	    	   // tokenStateHandler.
	    	   if(loginState==stateOne){
	    		   if(loginTimer!=null){
	    			   loginTimer.cancel();
	    			   loginTimer=null;
	    		   }
	    		   Message msg7=new Message();
	    		   msg7.what=code7;
	    		   tokenStateHandler.sendMessage(msg7);		
	    	   }
	       }
	       else if(msgtype.equals("heartbeat")){
	    	   missedHeartbeats = 0;
		       }
    	}else{//离线状态
    		// The offline branch resets loginState and shows only the hint views, hiding the allow
    		// and deny buttons.
    		loginState=stateZero;
    		offlineHint.setText("没有登录请求");
    		statusIcon.setImageResource(R.drawable.off1);
    		statusBackground.setBackgroundResource(R.drawable.egg);
    		detailText.setText("游戏已经下载了么");
    		offlineHint.setVisibility(View.VISIBLE);
    		loginInfoTitle.setVisibility(View.INVISIBLE);
	    	denyButton.setVisibility(View.INVISIBLE);
	    	allowButton.setVisibility(View.INVISIBLE);
    	}
    }
	
    /**
     * 切换mode后更新显示方式  0: 动态密码模式，1:一键安全令模式
     */
    final void updateViewForMode(){
    	// Mode zero shows the code views and restarts the per-second RotateTimerTask; mode one
    	// hides those views, cancels the task and draws the status picked by loginState.
    	if(mode==modeZero){//动态密码模式
			modeSwitchButton.setText("点此使用一键安全令");
			modeTitle.setText("动态口令");
			progressBar.setVisibility(View.VISIBLE);
			tokenText.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.s2);
			statusBackground.setVisibility(View.INVISIBLE);
			loginInfoTitle.setVisibility(View.INVISIBLE);
			offlineHint.setVisibility(View.INVISIBLE);
			detailText.setVisibility(View.INVISIBLE);
			denyButton.setVisibility(View.INVISIBLE);
	    	allowButton.setVisibility(View.INVISIBLE);
	    	// The previous rotate timer and task are cancelled first, so only one timer thread
	    	// updates each second.
	    	if(modeTimer!=null)
	    		modeTimer.cancel();
	    	modeTimer=new Timer();
	       	if(modeTask!=null)
	       		modeTask.cancel();
		    modeTask = new RotateTimerTask(ShowTokenActivity.this);
	        /**
	         * 作用：开始一个计时器，
	         * task：定义的任务；
	         * delay：第一次执行的延迟时间，以毫秒为计算单位；
	         * period:每两次连续执行之间的时间，以毫秒为计算单位。
	         */
		    modeTimer.schedule(modeTask,0,1000);//开始每秒更新状态
		    // Builds a full turn about the view's center, lasting 2000 ms per turn and repeating
		    // at a constant speed.
		    startRotateAnimation();
    	}else if(mode==modeOne){//一键认证模式
			modeSwitchButton.setText("点此手动输入验证码");
			modeTitle.setText("一键安全令");
			// Cases 0 to 4 are stateZero to stateFour; any other value leaves the background and
			// icon as they were, and the shared visibility changes below still apply.
			switch (loginState) {
			case 0:
				statusBackground.setBackgroundResource(R.drawable.egg);
				statusIcon.setImageResource(R.drawable.off1);
				
				offlineHint.setVisibility(View.VISIBLE);
		    	detailText.setText("游戏已经下载了么");
				
				break;
			case 1:
				statusBackground.setBackgroundResource(R.drawable.button2);
				statusIcon.setImageResource(R.drawable.s2_login);
				
		    	loginInfoTitle.setVisibility(View.VISIBLE);
		    	denyButton.setVisibility(View.VISIBLE);
		    	allowButton.setVisibility(View.VISIBLE);
		    	
				break;
			case 2:
				statusBackground.setBackgroundResource(R.drawable.button3);
				statusIcon.setImageResource(R.drawable.off4);
				
				offlineHint.setVisibility(View.VISIBLE);
				
				break;
			case 3:
				statusBackground.setBackgroundResource(R.drawable.button4);
				statusIcon.setImageResource(R.drawable.off3);
				
				offlineHint.setVisibility(View.VISIBLE);
				
				break;
			case 4:
				statusBackground.setBackgroundResource(R.drawable.button5);
				statusIcon.setImageResource(R.drawable.off5);
				
				offlineHint.setVisibility(View.VISIBLE);
				
				break;
			default:
				break;
			}
			// Only the task is cancelled here; modeTimer is cancelled on the next switch to mode
			// zero or in onDestroy.
			if(modeTask!=null)
	       		modeTask.cancel();
			progressBar.setVisibility(View.INVISIBLE);
			tokenText.setVisibility(View.INVISIBLE);
			secondaryButton.setVisibility(View.INVISIBLE);
			detailText.setVisibility(View.VISIBLE);
			statusBackground.setVisibility(View.VISIBLE);
		}
    }
    
	/**
	 * 动态密码操作
	 */
	private String decodeSerial(){
		/**
         * 获取私有数据BoundData的操作
         */
		SharedPreferences shPResource = getSharedPreferences("BoundData", Context.MODE_PRIVATE);
		// Reverses the serial, then swaps each adjacent pair. For example, "ABCDEF" becomes
		// "FEDCBA" and then "EFCDAB". With odd length the last character stays put, so "ABCDE"
		// becomes "EDCBA" and then "DEBCA". An empty serial gives an empty string.
		String serial = shPResource.getString("serial", "");
		// 先将序列号反序
		char[]s=serial.toCharArray(),t=serial.toCharArray(),u=serial.toCharArray();
		for(int j=0;j<s.length;j++)
		{
			t[j] = s[s.length - j - 1];
		}
		StringBuffer sb1=new StringBuffer();
		for(int i=0;i<t.length;i++){
			sb1.append(t[i]);
		}
		String str1=sb1.toString();
		char[]m=str1.toCharArray();
		char[]n=str1.toCharArray();
		char[]l=str1.toCharArray();
		// 再两两交换相邻字符
		for(int j=0;j<s.length-1;j++,j++)
		{
			l[j]=m[j+1];
			l[j+1]=n[j];
		}
		
		StringBuffer sb2=new StringBuffer();
		for(int i=0;i<u.length;i++){
			sb2.append(l[i]);
		}
		return sb2.toString();//结果
	}
	
	/**
	 * 获取校准的时间差
	 */
	final long getCorrectTime(){
		SharedPreferences shPDB=getSharedPreferences("CorrectData",Context.MODE_PRIVATE);
		// Returns 0 when no calibrated offset has been stored under "data"; onResume copies the
		// value into timeOffset.
		return shPDB.getLong("data",0);
	}
	
	/**
	 * verify device
	 */
	private void verifyDevice() {
		final String serial; 
		final String recovery; 
		/**
		 * 直接调取文件的内容
		 */
		SharedPreferences shPDB = getSharedPreferences("BoundData", Context.MODE_PRIVATE);
		// Empty strings are used when nothing is bound, and the task receives serial then
		// recovery, in that order.
		serial = shPDB.getString("serial", "");
		recovery = shPDB.getString("recovery", "");
		// verify device:预验证过程
		final SessionExpiredTask task = new SessionExpiredTask(this);
		task.execute(serial,recovery);
	}
	
	/**
	 *开始ws连接
	 *1秒后开始发送心跳
	 *每5秒发送心跳一次
	 */
	private void startConnection(){
		// stopConnection always leaves socketTimer null, so a new timer and heartbeat task are
		// created on each call. The connect thread starts only when wsClient is absent or not
		// open.
		stopConnection();
		if (socketTimer == null) {
			socketTimer = new Timer();
			heartbeatTask = new HeartbeatTask(this);
			socketTimer.schedule(heartbeatTask, 1000, 5000);
			
			if(wsClient == null || !wsClient.isOpen())
				connectWebSocket();
		}
	}
	
	/**
	 * 停止ws连接
	 */
	private void stopConnection(){
		// The task is cancelled along with the timer, and the timer is nulled, which is what lets
		// startConnection schedule a new pair.
		if (heartbeatTask != null)
			heartbeatTask.cancel();
		if (socketTimer != null) {
			socketTimer.cancel();
			socketTimer = null;
		}
		if (wsClient != null && wsClient.isOpen())
			wsClient.close();
	}
	
	RoundCornerProgressBar progressBar;
	/**
     * 处理来自计时任务的更新
     */
	final Handler rotateHandler;
	final Handler tokenStateHandler;
	private void startRotateAnimation(){
       	RotateAnimation ra= new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
       	ra.setDuration(2000);
       	ra.setRepeatCount(RotateAnimation.INFINITE);
       	ra.setInterpolator(new LinearInterpolator());
	}
	
	/**
	 * 连接WebSocket
	 */
	final void connectWebSocket() {
		try {
			// The parsed URI is discarded; a URISyntaxException is only printed, and the
			// background connect thread starts either way.
			new URI(wsUrl);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// 在后台线程中建立连接
		new Thread(new WebSocketConnectRunnable(this)).start();
	}

	/**
	 * 初始化Activity
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.s02_show);

		authorizing=false;
		modeTitle = (TextView) findViewById(R.id.s02_show_info);
		tokenText = (TextView) findViewById(R.id.s02_show_token);
		loginInfoTitle=(TextView)findViewById(R.id.s02_show_detailInfo);
		offlineHint = (TextView) findViewById(R.id.s02_show_offlineInfo);
		detailText = (TextView) findViewById(R.id.s02_show_onlineInfo);
		statusIcon=(ImageView)findViewById(R.id.s02_show_bigIcon);
		statusBackground=(ImageView)findViewById(R.id.s02_show_background);
		
		primaryButton = (Button) findViewById(R.id.s02_show_primary_top_bar_btn);
		primaryButton.setOnClickListener(new OpenMenuListener(this));
		secondaryButton = (Button) findViewById(R.id.s02_show_token_copy);
		secondaryButton.setOnClickListener(new CopyTokenListener(this));
		modeSwitchButton=(Button)findViewById(R.id.modeswitch);
		modeSwitchButton.setOnClickListener(new ToggleModeListener(this));
		progressBar = (RoundCornerProgressBar)findViewById(R.id.modeBar);
		allowButton=(Button)findViewById(R.id.s02_show_allowButton);
		allowButton.setOnClickListener(new AuthorizeClickListener(this));
		denyButton=(Button)findViewById(R.id.s02_show_denyButton);
		denyButton.setOnClickListener(new DenyClickListener(this));
		/**
		 * 获取私有数据BoundData的操作
		 */
		SharedPreferences shPDB = getSharedPreferences("BoundData",Context.MODE_PRIVATE);
		serial = shPDB.getString("serial", "");
		// The serial is embedded as a JSON string value, so a serial "X" gives ..."serial":"X"}.
		// Both messages are built once here and must be rebuilt if the stored serial changes.
		registerMessage="{\"app\":\"anquanling\",\"action\":\"reg\","+"\"serial\":"+"\""+ serial +"\"" + "}";
		heartbeatMessage="{\"app\":\"anquanling\",\"action\":\"heartbeat\",\"serial\":\""+serial+"\"" + "}";
		
		// Runs SessionExpiredTask with the stored credentials before the token timer starts;
		// deviceKey gets the reordered serial from decodeSerial.
		verifyDevice();
		deviceKey = decodeSerial();
		/**
		 * 构造tokentimer对象
		 */
		tokenTimer = new Timer();
		if (refreshTask != null)//如果refreshTask已经存在
			refreshTask.cancel();//取消refreshTask
	    refreshTask = new TokenRefreshTask(ShowTokenActivity.this);
	    /**
	     * 立即开始，之后每50毫秒执行一次
	     */
        tokenTimer.schedule(refreshTask, 0, 50);
		
        loginInfoTitle.setVisibility(View.INVISIBLE);
    	denyButton.setVisibility(View.INVISIBLE);
    	allowButton.setVisibility(View.INVISIBLE);
    	// loginState is still its default 0 at this point, so the first redraw in one-key mode
    	// shows the offline status.
    	mode=modeOne;
    	updateViewForMode();
	}	
	/**
	 * 摧毁token的显示：停止所有计时器
	 */
	@Override
	protected void onDestroy() {
		// socketTimer is not cancelled here; stopConnection cancels it in onPause, which runs
		// before onDestroy.
		super.onDestroy();
		if (tokenTimer != null)
			tokenTimer.cancel();
		if (modeTimer != null)
			modeTimer.cancel();
		if (loginTimer != null)
			loginTimer.cancel();
		if (rotateTimer != null)
			rotateTimer.cancel();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/**
		 * 按返回键的时候能实现退回桌面窗口，两次退出
		 */
		if (keyCode == KeyEvent.KEYCODE_BACK
				 && event.getRepeatCount() == 0) {
			// Unlike SerialActivity, a second press within 2000 ms finishes every collected
			// activity, not only this one, and shows the home screen.
			if(System.currentTimeMillis()-lastBackPressTime>2000){
				Toast.makeText(this,"再按一次返回键，退出"+getResources().getString(R.string.app_name),Toast.LENGTH_SHORT).show();
				lastBackPressTime=System.currentTimeMillis();
			}else{
				ActivityCollector.finishAll();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
			return true;
		}else
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 暂停时停止ws连接
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the heartbeat timer and closes wsClient, so no heartbeats are sent while the
		// screen is not in the foreground.
		stopConnection();
	}
	
	/**
	 * 重新启动token刷新计时器
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The old timer and its refreshTask are cancelled before the new one is scheduled at the
		// same 0 ms delay and 50 ms period.
		if (tokenTimer != null)
			tokenTimer.cancel();
		tokenTimer = new Timer();
		if (refreshTask != null)//如果refreshTask已经存在
			refreshTask.cancel();//取消refreshTask
		refreshTask = new TokenRefreshTask(ShowTokenActivity.this);
		tokenTimer.schedule(refreshTask, 0, 50);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 取校准过的时间差
		timeOffset = getCorrectTime();
		lastToken=null;
		// Starts heartbeats and the socket after timeOffset is refreshed, and then redraws for the
		// current mode and loginState.
		startConnection();
		updateViewForMode();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
