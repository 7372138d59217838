/*
 * Turns HTTP replies into ApiResult values. requestJson and requestJsonWithHeaders send the
 * request through HttpRequestBuilder and always hand back a JSONObject. On HTTP 200 it is the
 * parsed body. Otherwise it is an object built here with status 4 and a message. The fetch methods
 * read the status key to set statusCode and success, and copy message on failure. They then either
 * fill a reflectively created JsonReadable from the whole reply or from one nested object, or
 * store one raw field as extra. JSON and instantiation errors are caught and end as success false
 * instead of being thrown.
 */
package com.zalrerio.one_time_pass.httpUtil;

import android.util.Log;

import com.zalrerio.one_time_pass.MainActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public static final String TAG = ApiClient.class.getSimpleName();

    /**
     * 获取接口数据
     */
    public static ApiResult fetchObject(Class clazz, String url, Map params) {
        // success starts false in ApiResult, so a reply without a status key is reported as a
        // failure with statusCode left at -1.
        ApiResult apiResult = new ApiResult();

        // requestJson does not return null. On a network error or a non-200 reply it yields status
        // 4 with a message, which the branch below reports as a failure.
        JSONObject json = requestJson(url, params);
        JsonReadable data;

        try {
            // 解析是否成功
            if(!json.isNull("status")) {
                apiResult.setStatusCode(json.getInt("status"));
                // Statuses 1, 2 and 401 all count as success here, while the other fetch methods
                // accept only 1. For example, status 4 from requestJson sets success false and
                // copies its message.
                if(json.getInt("status") == 1 || json.getInt("status") == 2 || json.getInt("status") == 401) {
                    apiResult.setSuccess(true);
                } else {
                    apiResult.setSuccess(false);
                    if(!json.isNull("message")) {
                        apiResult.setMessage(json.getString("message"));
                    }
                }
            }

            // 解析返回数据
            data = (JsonReadable) clazz.newInstance();
            // The response class is created through newInstance, so it needs an accessible
            // no-argument constructor. It reads the whole reply even when the status marked a
            // failure, so a status 4 object still reaches readFrom.
            data.readFrom(json);
            apiResult.setData(data);
        } catch (JSONException e) {
            // A JSONException from getInt, getString or readFrom overrides any success already set
            // and replaces the server message.
            apiResult.setSuccess(false);
            apiResult.setMessage("json数据出错啦");
        } catch (InstantiationException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        }

        return apiResult;
    }

    /**
     * 获取接口数据
     */
    public static ApiResult fetchObjectField(Class clazz, String url, Map params,String fieldName) {
        ApiResult apiResult = new ApiResult();

        JSONObject json = requestJson(url, params);
        JsonReadable data;

        try {

            // 解析是否成功
            if (!json.isNull("status")) {
                apiResult.setStatusCode(json.getInt("status"));
                // Only status 1 is success here, so 2 or 401 end as failures carrying the server
                // message.
                if (json.getInt("status") == 1) {
                    apiResult.setSuccess(true);
                } else {
                    apiResult.setSuccess(false);
                    if (!json.isNull("message")) {
                        apiResult.setMessage(json.getString("message"));
                    }
                }
            }

            // 解析成功状态下的数据
            if (!json.isNull(fieldName)&&json.getString(fieldName).contains(":")) {
                // The field is read only when present and its string form holds a colon. An empty
                // object {} is therefore skipped and data stays null, while a field like {"id":3}
                // is cast to JSONObject and passed to readFrom. This step runs whatever the status
                // was.
                JSONObject list = (JSONObject) json.get(fieldName);
                data = (JsonReadable) clazz.newInstance();
                data.readFrom(list);
                apiResult.setData(data);


            }
        } catch (JSONException e) {
            apiResult.setSuccess(false);
            apiResult.setMessage("json数据出错");
        } catch (InstantiationException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        }

        return apiResult;
    }

    /**
     * 获取接口数据
     */
    public static ApiResult fetchObjectWithHeaders(Class clazz, String url, Map params,Map headers,String fieldName) {
        ApiResult apiResult = new ApiResult();

        // Same flow as fetchObjectField, but the request also carries the given headers.
        JSONObject json = requestJsonWithHeaders(url, params,headers);
        JsonReadable data;

        try {

            // 解析是否成功
            if (!json.isNull("status")) {
                apiResult.setStatusCode(json.getInt("status"));
                if (json.getInt("status") == 1) {
                    apiResult.setSuccess(true);
                } else {
                    apiResult.setSuccess(false);
                    if (!json.isNull("message")) {
                        apiResult.setMessage(json.getString("message"));
                    }
                }
            }

            // 解析成功状态下的数据
            if (!json.isNull(fieldName)&&json.getString(fieldName).contains(":")) {
                JSONObject list = (JSONObject) json.get(fieldName);
                data = (JsonReadable) clazz.newInstance();
                data.readFrom(list);
                apiResult.setData(data);
                // Data counts as success only in a reply that has no status of its own.
                if (json.isNull("status")) apiResult.setSuccess(true);


            }
        } catch (JSONException e) {
            apiResult.setSuccess(false);
            apiResult.setMessage("json数据出错");

        } catch (InstantiationException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        }

        return apiResult;
    }



    /**
     * 执行接口请求返回简单结果
     */
    public static ApiResult fetchValue(String url, Map params, String field) {
        ApiResult apiResult = new ApiResult();

        // Copies one top-level value into extra instead of building a JsonReadable.
        JSONObject json = requestJson(url, params);
        Object value;

        try {
            if(!json.isNull("status")) {
                apiResult.setStatusCode(json.getInt("status"));
                if(json.getInt("status") == 1) {
                    apiResult.setSuccess(true);
                } else {
                    apiResult.setSuccess(false);
                    if(!json.isNull("message")) {
                        apiResult.setMessage(json.getString("message"));
                    }
                }
            }

            // With a null field only status and message are read. The value is stored as
            // JSONObject.get returns it, so it may be a String, number, Boolean, JSONObject or
            // JSONArray.
            if(field != null && !json.isNull(field)) {
                value = json.get(field);
                apiResult.setExtra(value);
            }

        } catch (JSONException e) {
            // Unlike the other fetch methods, a JSON error here leaves message unset.
            apiResult.setSuccess(false);
        }

        return apiResult;
    }

    /**
     * 请求数据
     */
    public static JSONObject requestJson(String url, Map params) {
        JSONObject json = new JSONObject();
        // Without an application context no request is made. A status 4 reply is built locally,
        // and callers see it exactly like a network failure.
        if (MainActivity.appContext == null) {
            try {
                json.put("status", 4);
                json.put("message", "网络出现异常");
                json.put("error_description", "网络出现异常");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            HttpRequestBuilder request = new HttpRequestBuilder(MainActivity.appContext);
            try {
                HttpResponse response = request.url(url).params(params).execute();
                StringBuilder out = new StringBuilder();
                // The body is read before the status code is checked, but on a non-200 reply it is
                // discarded.
                response.readBody(out);
                Log.d("response.getStatusCode()",String.valueOf(response.getStatusCode()));


                // Any non-200 code, including other 2xx codes, is mapped to status 4. The HTTP
                // code itself is only logged.
                if (response.getStatusCode() != 200) {
                    json.put("status", 4);
                    Log.d("response.getStatusCode()",String.valueOf(response.getStatusCode()));
                    json.put("message", "网络出现异常");
                    json.put("error_description","网络出现异常");

                } else {
                    // A body that is not a JSON object makes this constructor throw. The catch
                    // below then writes status 4 into the still-empty original object.
                    json = new JSONObject(out.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Errors while building the fallback object are ignored, so the method returns a
                // JSONObject instead of throwing.
                try {
                    json.put("status", 4);
                    json.put("message", "网络出现异常");
                    json.put("error_description", "网络出现异常");
                } catch (JSONException ex) {

                }
            }
        }
        return json;
    }

    /**
     * 请求数据
     */
    public static JSONObject requestJsonWithHeaders(String url, Map params,Map headers) {
        JSONObject json = new JSONObject();

            HttpRequestBuilder request = new HttpRequestBuilder(MainActivity.appContext);
            try {
                // Headers are applied in addition to the params. Status handling mirrors
                // requestJson, and any exception likewise becomes status 4.
                HttpResponse response = request.url(url).params(params).headers(headers).execute();
                StringBuilder out = new StringBuilder();
                response.readBody(out);
                Log.d("response.getStatusCode()",String.valueOf(response.getStatusCode()));

                if (response.getStatusCode() != 200) {
                    json.put("status", 4);
                    Log.d("response.getStatusCode()",String.valueOf(response.getStatusCode()));
                    json.put("message", "网络出现异常");
                    json.put("error_description", "网络出现异常");

                } else {
                    json = new JSONObject(out.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    json.put("status", 4);
                    json.put("message", "网络出现异常");
                    json.put("error_description", "网络出现异常");
                } catch (JSONException ex) {

                }
            }

        return json;
    }

    /**
     * 获取接口数据
     */
    public static ApiResult fetchNestedObjectStrict(Class clazz, String url, Map params,String fieldName) {
        ApiResult apiResult = new ApiResult();

        // Same parsing as fetchObjectField: only status 1 is success, and data comes from the
        // nested field when it holds a non-empty object.
        JSONObject json = requestJson(url, params);
        JsonReadable data;

        try {

            // 解析是否成功
            if (!json.isNull("status")) {
                apiResult.setStatusCode(json.getInt("status"));
                if (json.getInt("status") == 1) {
                    apiResult.setSuccess(true);
                } else {
                    apiResult.setSuccess(false);
                    if (!json.isNull("message")) {
                        apiResult.setMessage(json.getString("message"));
                    }
                }
            }

            // 解析成功状态下的数据
            if (!json.isNull(fieldName)&&json.getString(fieldName).contains(":")) {
                JSONObject list = (JSONObject) json.get(fieldName);
                data = (JsonReadable) clazz.newInstance();
                data.readFrom(list);
                apiResult.setData(data);


            }
        } catch (JSONException e) {
            apiResult.setSuccess(false);
            apiResult.setMessage("json数据出错啦");
        } catch (InstantiationException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            apiResult.setSuccess(false);
            apiResult.setMessage("创建返回值对象出错啦");
        }

        return apiResult;
    }

    public static ApiResult fetchResult(String url, Map params) {
        // Passing no field means only success, statusCode and message are filled, while extra and
        // data stay null.
        return fetchValue(url, params, (String) null);
    }

}
