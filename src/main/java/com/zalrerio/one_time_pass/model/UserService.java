/*
 * Builds the parameter map for each server call from fixed and caller-supplied values. Every
 * method except checkUpdate passes that map through RequestSigner.signParams, then hands it to an
 * ApiClient fetch method with the endpoint URL and the result type to read the reply into. Each
 * method is static and shares no state, and each returns the ApiResult from ApiClient. Calls that
 * take a Context first build a fresh DeviceInfo from it.
 */
package com.zalrerio.one_time_pass.model;

import android.content.Context;
import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.ApiClient;
import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.httpUtil.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {

    /**
     * No caller values are added, so the map holds only what signParams puts in. The reply is read
     * into UserCorrect under the data key.
     */
    public static ApiResult fetchServerTime() {
        HashMap<String, String> params = new HashMap<>();
        RequestSigner.signParams(params);
        return ApiClient.fetchObjectField(UserCorrect.class,
                "https://otp-auth.example//dynamic-token/time",
                params,
                "data");
    }

    /**
     * Unlike the other requests, this one is not passed through signParams.
     */
    public static ApiResult checkUpdate(String version,int build){
        Map<String, String> params = new HashMap<>();

        // Fixed values for system and platform go with every update check. build is sent as its
        // decimal text, so 42 becomes "42".
        params.put("system", "2");
        params.put("platform", "examplecorp");
        params.put("version", version);
        params.put("build", String.valueOf(build));

        Log.d("UserService", params.toString());

        return ApiClient.fetchObjectField(CheckUpdate.class,
                "https://otp-auth.example/dynamic-token/Checkforupdates",
                params,
                "data");

    }

    public static ApiResult recoverAccount(String serial, String password){
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("serial",serial);
        params.put("password",password);

        // Signing runs only after every entry is put, and it works on the same map object that is
        // then passed to ApiClient.
        RequestSigner.signParams(params);

        // The reply is read into UserRecover, whose count stays a string.
        return ApiClient.fetchObjectField(UserRecover.class,
                "https://otp-auth.example/dynamic-token/recovery",
                params,
                "data");
    }

    /**
     * Only the serial is put before signing; the reply is read into UnbindRequest.
     */
    public static ApiResult requestUnbind(String serial){
        Map<String, String> params = new HashMap<>();
        params.put("serial", serial);

        RequestSigner.signParams(params);

        return ApiClient.fetchObjectField(UnbindRequest.class,
                "https://otp-auth.example/dynamic-token/Unbindallrequest",
                params,
                "data");
    }

    /**
     * A new DeviceInfo is built on each call, so context must allow TelephonyManager access.
     */
    public static ApiResult login(String username, String password, Context context){
        // DeviceInfo may hold a null device ID; mobileNum then maps to null, which HashMap allows.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // clientInfo carries the JSON text from toJson, nested as a single string value.
        params.put("clientInfo",deviceInfo.toJson());
        params.put("mobileNum",deviceInfo.getDeviceId());

        RequestSigner.signParams(params);

        return ApiClient.fetchObjectField(User.class,
                "https://otp-auth.example/dynamic-token/Dynamictokenlogin",
                params,
                "data");
    }

    /**
     * token is sent both as "token" and in the Bearer header.
     */
    public static ApiResult createBinding(String uid, String code, String overwrite, Context context,String token){
        DeviceInfo deviceInfo = new DeviceInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);// 用户ID
        params.put("token",token);//用户令牌
        params.put("code", code);// 验证码
        params.put("overwrite",overwrite);

        // Signing covers only the body parameters; the Authorization header goes into a separate
        // map afterwards.
        RequestSigner.signParams(params);
        // Header values are lists because fetchObjectWithHeaders takes Map<String, List<String>>.
        // The single entry gives "Authorization: Bearer " followed by token.
        Map<String, List<String>> headers = new HashMap<>();
        List<String> tokens = new ArrayList<>();
        // 添加Bearer Token到请求头中
        tokens.add("Bearer " + token);
        headers.put("Authorization", tokens);

        return ApiClient.fetchObjectWithHeaders(UserBound.class, //调用Userbound数据结构
                "https://otp-auth.example/dynamic-token/create",// 构造请求URL
                params,
                headers,
                "data");// 解析JSON数据的根键

    }

    public static ApiResult confirmUnbind(String serial, String password,String uid,String token,String code){
        Map<String, String> params = new HashMap<>();
        params.put("serial",serial);
        params.put("password",password);
        params.put("uid",uid);
        params.put("token",token);
        params.put("code",code);

        RequestSigner.signParams(params);

        // Unlike the other calls, the reply is not read into a model class; fetchResult takes only
        // the URL and the parameters.
        return ApiClient.fetchResult("https://otp-auth.example/dynamic-token/Unbindallconfirm",
                params);
    }
    public static ApiResult notifyLogin(String serial,String rnd, String allow, String totp_code,String source){
        Map<String, String> params = new HashMap<>();
        params.put("serial", serial); //令牌序列号
        params.put("rnd", rnd); //随机数
        params.put("allow", allow);
        params.put("totp_code", totp_code);
        params.put("source", source);
        RequestSigner.signParams(params);
        // Unlike most calls, no root key such as data is passed; the reply is read into
        // UserWebSocket_Result.
        return ApiClient.fetchObject(UserWebSocket_Result.class,
                "https://otp-auth.example/dynamic-token/Loginnotify",
                params);

    }


}
