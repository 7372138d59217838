/*
 * Collects the OS type, OS version, device model and telephony device ID once, in the constructor,
 * then serializes them as a JSON string in toJson. Later calls return those same stored values.
 */
package com.zalrerio.one_time_pass.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

// 设备信息类
public class DeviceInfo {
    private String osType;
    private String osVersion;
    private String deviceModel;
    private String deviceId;


    public DeviceInfo(Context context) {
        this.osType = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        // 注意：获取设备IMEI可能需要额外的权限
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            this.deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            // From Android 10 on, ordinary apps may not read the IMEI: deviceId stays null.
            e.printStackTrace();
        }
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("osType", osType);
            jsonObject.put("osVersion", osVersion);
            jsonObject.put("deviceModel", deviceModel);
            // JSONObject.put with a null value removes the key, so a null deviceId is left out of
            // the JSON rather than written as null.
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the compact text form, for example {"osType":"Android",...}, not the JSONObject
        // itself.
        return jsonObject.toString();
    }
}
