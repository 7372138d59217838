package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the login reply: user ID, token, phone and a bind flag, filled by readFrom from a JSON
 * object. The JSON key uid is exposed through getUserId and setUserId. Missing or JSON-null keys
 * leave a field unchanged, so the defaults are null strings and 0 for isBind.
 */
public class User implements JsonReadable, Serializable {
    private String uid;
    private String token;
    private String phone;
    private int isBind;

    public String getUserId() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsBind() {
        return isBind;
    }

    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        if(!obj.isNull("uid")) uid = obj.getString("uid");

        if(!obj.isNull("phone")) phone = obj.getString("phone");

        if(!obj.isNull("token")) token = obj.getString("token");

        // getInt throws JSONException for a non-numeric value; by then uid, phone and token are
        // already assigned.
        if(!obj.isNull("isBind")) isBind = obj.getInt("isBind");

    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setUserId(String uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

}
