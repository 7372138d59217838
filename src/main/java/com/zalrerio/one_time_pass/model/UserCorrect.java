package com.zalrerio.one_time_pass.model;

import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCorrect implements JsonReadable, Serializable {
    private String data;
    private String message;
    private int  status;


    /**
     * Returns server seconds minus device seconds; data keeps the server time, so every call
     * gives the offset. A server time of 1700000100 and a device time of 1700000000 give "100".
     * data must hold a whole number, or parseLong throws NumberFormatException.
     */
    public String getData() {
        Log.d("timedata",data);
        long current_time=System.currentTimeMillis()/1000;
        return String.valueOf(Long.parseLong(data)-current_time);//转化为长整型
    }

    public String getMessage() {
        return message;
    }



    public int getStatus() {
        Log.d("status",String.valueOf(status));
        return status;
    }



    @Override
    public void readFrom(JSONObject obj) throws JSONException {

        if(!obj.isNull("status")) status = obj.getInt("status");

        //在data里封装time
        if(!obj.isNull("time")) data = obj.getString("time");
        if(!obj.isNull("message")) message = obj.getString("message");
    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status){
        this.status=status;
    }

}
