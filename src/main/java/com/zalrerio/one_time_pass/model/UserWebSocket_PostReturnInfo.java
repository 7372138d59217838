/*
 * Holds the fields of a login notice: source, location, source_code, allow and a numeric time,
 * filled from a JSON object by readFrom. Each getter logs its value before returning it, using
 * String.valueOf so that null fields log as the text null instead of failing the log call. Missing
 * or JSON-null keys leave a field unchanged, so strings default to null and time to 0.
 */
package com.zalrerio.one_time_pass.model;

import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWebSocket_PostReturnInfo implements JsonReadable, Serializable {

    private String source;
    private String location;
    private String allow;
    private long time;
    private String source_code;



    public String getSource() {
        Log.d("sourcefromPostReturn",String.valueOf(source));
        return source;
    }

    public String getLocation() {
        Log.d("locationfromPostReturn",String.valueOf(location));
        return location;
    }


    /**
     * The accessor is named getSource_Code, while the JSON key is source_code.
     */
    public String getSource_Code(){
        Log.d("source_codefromPostReturn",String.valueOf(source_code));
        return source_code;
    }

    public String getAllow() {
        Log.d("allowfromPostReturn",String.valueOf(allow));
        return allow;
    }


    public long getTime() {
        Log.d("TIMEfromPostReturn",String.valueOf(time));
        return time;
    }




    @Override
    public void readFrom(JSONObject obj) throws JSONException {

        if(!obj.isNull("source")) source = obj.getString("source");

        if(!obj.isNull("location")) location = obj.getString("location");

        if(!obj.isNull("source_code")) source_code = obj.getString("source_code");


        if(!obj.isNull("allow")) allow = obj.getString("allow");

        // getLong also converts numeric strings, dropping any fraction; values that are not
        // numeric throw JSONException.
        if(!obj.isNull("time")) time = obj.getLong("time");

    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLocation(String location ) {
        this.location  = location ;
    }


    public void setSource_Code(String source_code ) {
        this.source_code  = source_code ;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public void setTime(long time ) {
        this.time = time;
    }


}
