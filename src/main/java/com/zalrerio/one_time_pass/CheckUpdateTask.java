/*
 * Checks the server for a newer build once the splash ends, then either moves straight on or shows
 * an update dialog. onPreExecute reads the installed version on the UI thread, doInBackground
 * sends it to UserService.checkUpdate, and onPostExecute decides what to do with the answer. Every
 * path ends in routeToNextScreen on the activity, either directly or through the dialog's download
 * or decline listener. The last offered build is remembered in the "Update" preferences so an
 * optional update is offered only once.
 */
package com.zalrerio.one_time_pass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.CheckUpdate;
import com.zalrerio.one_time_pass.model.UserService;

// Fetch version checker
class CheckUpdateTask extends AsyncTask<String, Integer, ApiResult> {
	final MainActivity activity;
	CheckUpdateTask(MainActivity activity){
		this.activity = activity;
		
	}
		/**
		 * These stay as "" and 0 if reading the package info fails, so any positive server build
		 * then counts as newer.
		 */
		private String versionName="";
		private int currentBuild=0;
        @Override
        protected void onPreExecute() {
            try {
				versionName=activity.getVersionName(activity);
				currentBuild=activity.getVersionCode(activity);
			} catch (Exception e) {
				Log.e("VersionInfo", "Exception", e);
			}

        }
        

        @Override
        protected ApiResult doInBackground(String... unused) {
            return UserService.checkUpdate( versionName,
            		 currentBuild);
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            super.onPostExecute(result);
            if (result.isSuccess()) {
            	CheckUpdate data = (CheckUpdate) result.getData();
                 int stage=data.getEnforce();     // 是否强制更新
                 int build=data.getBuild();       // 下载的版本号
                 String version=data.getVersion(); // 显示的版本号
                 String comment=data.getComment();// 需要更新的说明
                 final String url=data.getUrl(); // apk的下载地址
         		SharedPreferences spf = activity.getSharedPreferences("Update", Context.MODE_PRIVATE);
                 int bdefault=spf.getInt("update_build", 0);
        		// Skips when the server build is not newer, or when it is an optional (stage 0)
        		// build that was already offered. Example: installed 5, server 7, saved 7: stage 0
        		// moves on, while any other stage shows the dialog again.
        		if (build<=currentBuild||(build==bdefault&&stage==0)) {
                    // 如果不需要升级就跳到下一页
    		       	 	activity.routeToNextScreen();
        		} else { 
        			//保存显示的版本号和版本编号
        			spf = activity.getSharedPreferences("Update", Context.MODE_PRIVATE);
        			// The build is stored before the dialog shows, so declining an optional update
        			// still stops it from being offered on the next launch.
        			SharedPreferences.Editor editor = spf.edit();
        			editor.putString("update_version",version);
        			editor.putInt("update_build",build);
        			editor.commit();
        			//升级弹窗
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					LayoutInflater inflater = LayoutInflater.from(activity);
		            final View view = inflater.inflate(R.layout.scrollview_alertdialog, null);
		            builder.setView(view);
		            TextView info = (TextView) view.findViewById(R.id.update_dialog_text);
		            info.setText(comment);
		            builder.setTitle("是否更新到"+version+"版本?");
		            builder.setPositiveButton("立即更新", new DownloadUpdateListener(this,url));
		            // The dialog has no decline button and cannot be cancelled, so a non-zero
		            // stage leaves download as the only way out.
		            if(stage==0){
		            builder.setNegativeButton("暂不更新", new CancelUpdateListener(this));
		            }
		            final AlertDialog dialog = builder.create();
		            dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
		            dialog.show();
        		}
            } else {
    	 			activity.routeToNextScreen(); //请求失败时也进入下一页
            	}

        }
    }
