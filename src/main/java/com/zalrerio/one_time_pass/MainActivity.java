/*
 * Splash screen that loads the saved binding serial, gesture switch and gesture pattern from three
 * preference files. It fades in the logo over two seconds, starts a background data task, then
 * offers to uninstall an older demo package if one is installed. routeToNextScreen picks the next
 * screen from those loaded fields: login when no serial is bound, gesture check when the switch
 * reads "on" and a pattern exists, otherwise the token screen. A successful gesture check,
 * reported through onActivityResult with request code 1, opens the token screen and finishes this
 * activity.
 */
package com.zalrerio.one_time_pass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.zalrerio.one_time_pass.activity.BaseActivity;
import com.zalrerio.one_time_pass.activity.LoginActivity;
import com.zalrerio.one_time_pass.activity.ShowTokenActivity;
import com.zalrerio.one_time_pass.gesture.GestureVerifyActivity;
import com.zalrerio.one_time_pass.model.UserCorrect;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private String activityTag = "mainActivity";

	/**
	 * Static so other code can reach a Context; onCreate sets it before calling
	 * removeOldAppPrompt, which calls getPackageManager on it and would throw if it were still
	 * null.
	 */
	public static Context appContext;

    UserCorrect userCorrect;
    ImageView logoView = null;

    private String boundSerial = null;
    private String gestureSwitchValue = null;
    private String gesturePattern = null;

    /* 对旧包名的APP进行提示 */
    private void removeOldAppPrompt() {
        PackageManager pm = appContext.getPackageManager();
        // Flag 0 asks only for basic package info; the names are copied into a list so that
        // contains can test for the demo package name.
        List<PackageInfo> reslist = pm.getInstalledPackages(0);
        List<String> list = new ArrayList<String>();
        if (reslist != null) {
            for (int i = 0; i < reslist.size(); i++) {
                list.add(reslist.get(i).packageName);
            }
        }
        if (list.contains("com.zalrerio.one_time_pass_demo")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("提示");
            builder.setMessage("我们发现您的手机中有一个过时的示例密盾版本，是否将其删除？");
            builder.setPositiveButton("删掉", new UninstallListener(MainActivity.this));
            builder.setNegativeButton("留着吧", null);
            AlertDialog dialog = builder.create();
            // The dialog can only be closed through one of its two buttons, and the negative one
            // ("留着吧") just dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    final void routeToNextScreen() {
        // 当前是否已有绑定信息
        if (boundSerial == null || boundSerial.isEmpty()) {
            // 没有则去到登录界面
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // 存在且gesture开关开启就去手势，否则去令牌显示界面
            if (gestureSwitchValue.equals("on") && (gesturePattern != null && !gesturePattern.isEmpty())) {
                Intent intent = new Intent();
                intent.putExtra("activity", activityTag);
                intent.setClass(MainActivity.this, GestureVerifyActivity.class);
                // Request code 1 is the value onActivityResult matches, and this activity stays
                // open until the gesture screen returns RESULT_OK.
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, ShowTokenActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 处理手势验证界面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 手势界面
            case 1:
                // Any other result code leaves the user on this screen with nothing new started.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, ShowTokenActivity.class);
                    startActivity(intent);
                    finish();
                }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main1);

        appContext = this;

        // Missing keys come back as "", which routeToNextScreen treats as no binding, switch off
        // or no pattern.
        SharedPreferences boundPrefs = getSharedPreferences("BoundData", MODE_PRIVATE);
        boundSerial = boundPrefs.getString("serial", "");

        SharedPreferences switchPrefs = getSharedPreferences("SwitchData", MODE_PRIVATE);
        gestureSwitchValue = switchPrefs.getString("gesture", "");

        SharedPreferences gesturePrefs = getSharedPreferences("GestureData", MODE_PRIVATE);
        gesturePattern = gesturePrefs.getString("gesture", "");

        // 0.3-1
        logoView = (ImageView) this.findViewById(R.id.imageView1);
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        logoView.startAnimation(animation);
        animation.setAnimationListener(new SplashAnimationListener(MainActivity.this));

        CorrectDataTask t = new CorrectDataTask(this);
        t.execute();

        this.removeOldAppPrompt();
    }
}
