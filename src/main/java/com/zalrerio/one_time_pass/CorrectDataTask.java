/*
 * Fetches the server time correction in the background and stores it for the passcode screen.
 * doInBackground calls fetchServerTime through fetchCorrectData, and onPostExecute hands the
 * result to onCorrectResult. That method keeps the UserCorrect on the activity and writes status
 * and data to the "CorrectData" preferences. DigipassActivity reads data from there as its clock
 * offset in seconds.
 */
package com.zalrerio.one_time_pass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserCorrect;

// Fetch correct data
	class CorrectDataTask extends AsyncTask<String, Integer, ApiResult> {
		
		final MainActivity activity;
		
		CorrectDataTask(MainActivity activity){
			this.activity = activity;
		}

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ApiResult doInBackground(String... unused) {
            return fetchCorrectData();
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            onCorrectResult(result);
			
        }
        

 		protected ApiResult fetchCorrectData(String... unused){
 	    	return com.zalrerio.one_time_pass.model.UserService.fetchServerTime();
 	    }
		 protected void onCorrectResult(ApiResult result) {
	            super.onPostExecute(result);
	            // On failure nothing is written, so any earlier stored offset stays in use.
	            if (result.isSuccess()) {
	            	
	            	activity.userCorrect= (UserCorrect)result.getData();
	            	int status = activity.userCorrect.getStatus();
	            	// A non-numeric value throws NumberFormatException here, before anything is
	            	// saved.
	            	long data =Long.parseLong(activity.userCorrect.getData());

	    		    SharedPreferences  shp = activity.getSharedPreferences("CorrectData", Context.MODE_PRIVATE);//创建一个存储空间
	    		    SharedPreferences.Editor  editor = shp.edit();	    		    
	    		    editor.putInt("status", status);
	    		    editor.putLong("data", data);
	    		    editor.commit();
	            }
		 }
    }
