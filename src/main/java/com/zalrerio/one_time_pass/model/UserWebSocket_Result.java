package com.zalrerio.one_time_pass.model;

import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the status and message of a server reply; the JSON key message is stored in msg and
 * exposed through getMessage and setMessage. Missing or JSON-null keys leave status at 0 and msg
 * null.
 */
public class UserWebSocket_Result implements JsonReadable, Serializable {
    private int status;
    private String msg;
    public String getMessage() {
        return msg;
    }

    public int getStatus() {
        Log.d("StatusfromUserWebSocket",String.valueOf(status));
        return status;
    }

    @Override
    public void readFrom(JSONObject obj) throws JSONException {

        // A non-numeric status throws JSONException before message is read.
        if(!obj.isNull("status")) status = obj.getInt("status");

        if(!obj.isNull("message")) msg = obj.getString("message");

    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }


}
