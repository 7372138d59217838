/*
 * Holds the binding reply's serial and password, read from a JSON object by readFrom; a missing or
 * JSON-null key leaves its field null. toJsonObj returns null, so this type is only read from
 * JSON, not written.
 */
package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBound implements JsonReadable, Serializable {
    private String serial;
    private String password;
    private String message;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }





    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        // Non-string values are stored as their text form.
        if(!obj.isNull("serial")) serial = obj.getString("serial");
        if(!obj.isNull("password")) password = obj.getString("password");

    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }


}
