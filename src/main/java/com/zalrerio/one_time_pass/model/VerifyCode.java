/*
 * Wraps one code string read from a JSON object's code key. It stays null when the key is missing
 * or JSON null, and toJsonObj returns null, so the type is only read from JSON.
 */
package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCode implements JsonReadable, Serializable {
    private String code;

    public String getCode() {
        return code;
    }






    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        if(!obj.isNull("code")) code = obj.getString("code");

    }


    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setCode(String code) {
        this.code = code;
    }



}
