/*
 * Signs request parameters by adding an app id and hashing them in key order with a corrected
 * timestamp and a key. It then writes timestamp, sign_type and sign back into the caller's map.
 */
package com.zalrerio.one_time_pass.httpUtil;

import android.content.SharedPreferences;

import com.zalrerio.one_time_pass.MainActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Util to sign the request parameters
 */
public class RequestSigner {

    /**
     * Convert map to sorted map - used to sort request parameters.
     * Returns null for a null or empty map.
     */
    public static Map copyToSortedMap(Map params) {
        if (params != null && !params.isEmpty()) {
            Map<String, String> sortedMap = new TreeMap<>(new StringKeyComparator());
            sortedMap.putAll(params);
            return sortedMap;
        }

        return null;
    }

    /**
     * Sign the parameters and return string and also add some values to parameters
     */
    public static String signParams(Map params) {
        String sign = null;
        String pk = "YOUR_SIGN_KEY";
        String appid = "YOUR_APP_ID";
        // appid is added before sorting, so it is signed. params must be non-null and mutable, and
        // sortedMap is then never null.
        params.put("appid", appid);
        Map<String, String> sortedMap = copyToSortedMap(params);
        String signParams = "";

        for (Map.Entry<String, String> pair : sortedMap.entrySet()) {
            if (signParams.length() > 0) {
                signParams += "&";
            }
            // 组合参数
            signParams += pair.getKey() + "=" + '"' + pair.getValue() + '"';
        }

        SharedPreferences sp = MainActivity.appContext.getSharedPreferences("CorrectData",0);
        // The stored correction, 0 when unset, is added to the device clock in seconds.
        Long TimeCorrect = sp.getLong("data",0L);

        // 当前时间戳加上本地保存的校正值
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000 + TimeCorrect);



        // 组合参数与时间戳
        signParams+=(timestamp+pk);

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(signParams.getBytes());
            sign = new BigInteger(1, m.digest()).toString(16);

            // BigInteger drops leading zero digits. A digest starting with byte 0x0a prints 31 hex
            // characters, so one 0 is prepended to restore 32.
            while (sign.length() < 32) {
                sign = "0" + sign;
            }

            // 此处对包含签名的参数列表进行整理
            params.put("timestamp", timestamp);
            // These keys are added after hashing, so they are not signed. On
            // NoSuchAlgorithmException none are added and null is returned.
            params.put("sign_type", "md5");
            params.put("sign", sign);


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sign;
    }
}
