/*
 * Holds four string fields that readFrom fills from a JSON object, and exposes them only through
 * getters.
 */
package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unbind-request reply that UserService.requestUnbind reads from the "data" object.
 */
public class UnbindRequest implements JsonReadable, Serializable {
    private String uid;
    private String token;
    private String phone;
    private String uname;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getUname() {
        return uname;
    }

    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        // isNull is true both for a missing key and for JSON null, so such a field keeps its
        // current value, which is null on a fresh object; getString turns numbers into text.
        if(!obj.isNull("uid")) uid = obj.getString("uid");

        if(!obj.isNull("token")) token = obj.getString("token");

        if(!obj.isNull("phone")) phone = obj.getString("phone");

        if(!obj.isNull("uname")) uname = obj.getString("uname");
    }
}
