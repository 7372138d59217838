/*
 * Holds the outcome the ApiClient fetch methods build: a success flag, the server message, a
 * JsonReadable in data or a raw value in extra, and the reply's status.
 */
package com.zalrerio.one_time_pass.httpUtil;

public class ApiResult {

    private boolean success;

    private String message;

    private Object data;

    private Object extra;

    /**
     * Stays -1 when the reply had no status key, because statusCode is set only when one is
     * present.
     */
    private int statusCode = -1;

    private int retries = 0;

    private int attempts = 1;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }
}
