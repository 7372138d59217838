/*
 * Holds the count from the recovery reply as a string, read by readFrom from the count key; it
 * stays null if that key is missing or JSON null.
 */
package com.zalrerio.one_time_pass.model;

import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRecover implements JsonReadable, Serializable {
    private String count;


    public String getCount() {
        // String.valueOf keeps the log call working when count is null.
        Log.d("COUNTfromUserRecover", String.valueOf(count));
        return count;
    }


    @Override
    public void readFrom(JSONObject obj) throws JSONException {

        if(!obj.isNull("count")) count = obj.getString("count");
    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
