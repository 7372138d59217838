/*
 * Wraps one phone string read from a JSON object. readFrom leaves it null when the phone key is
 * missing or JSON null, and toJsonObj returns null rather than a JSON form.
 */
package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetPhone implements JsonReadable, Serializable {
    private String phone;


    public String getPhone() {
        return phone;
    }

    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        if(!obj.isNull("phone")) phone = obj.getString("phone");
    }

    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
