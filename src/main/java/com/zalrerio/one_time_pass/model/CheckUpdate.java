package com.zalrerio.one_time_pass.model;

import com.zalrerio.one_time_pass.httpUtil.JsonReadable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the update-check reply: version text, download URL, comment text, build number and an
 * enforce flag, filled from a JSON object by readFrom. Keys that are missing or JSON null leave
 * the field unchanged, so a fresh instance keeps null strings and 0 for build and enforce.
 */
public class CheckUpdate implements JsonReadable, Serializable {
    private String version;
    private String url;
    private String comment;
    private int build;
    private int enforce;

    public String getVersion() {
        return version;
    }


    public String getUrl() {
        return url;
    }


    public String getComment() {
        return comment;
    }


    public int getBuild() {
        return build;
    }

    public int getEnforce() {
        return enforce;
    }



    @Override
    public void readFrom(JSONObject obj) throws JSONException {
        // getString also accepts non-string values and returns their text form, so a numeric
        // version still reads.
        if(!obj.isNull("version")) version = obj.getString("version");

        if(!obj.isNull("url")) url = obj.getString("url");

        if(!obj.isNull("comment")) comment = obj.getString("comment");

        // getInt accepts numbers and numeric strings, dropping any fraction; other values throw
        // JSONException, and the remaining fields are then left unread.
        if(!obj.isNull("build")) build = obj.getInt("build");

        if(!obj.isNull("enforce")) enforce = obj.getInt("enforce");

    }



    public JSONObject toJsonObj() {
        // 本实体类，暂不需要实现该方法
        return null;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setBuild(int build) {
        this.build = build;
    }
    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }
}
