/*
 * Chained setters store a URL, form parameters and extra headers by reference; execute then opens
 * the connection, writes the parameters as the body and wraps the connection in an HttpResponse. A
 * null url makes execute throw.
 */
package com.zalrerio.one_time_pass.httpUtil;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Sends one form-encoded POST in UTF-8. The system property otp.api.url, such as
 * "http://127.0.0.1:8086", replaces the scheme and host of every URL; unset, the URL stands.
 */
public class HttpRequestBuilder {

    private String url;
    private Map params;
    private Map<String, List<String>> headers;

    /**
     * The context is accepted but not kept.
     */
    public HttpRequestBuilder(Context context) {
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder params(Map params) {
        this.params = params;
        return this;
    }

    public HttpRequestBuilder headers(Map<String, List<String>> headers) {
        this.headers = headers;
        return this;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (headers != null) {
            // Every value in a header's list is added with addRequestProperty, so a key may carry
            // several values beside the Content-Type set above.
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        // All properties are set before this point, because changing them once the connection is
        // open throws IllegalStateException.
        OutputStream out = connection.getOutputStream();
        try {
            out.write(formBody().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return new HttpResponse(connection);
    }

    /**
     * Keys and values are URL-encoded and joined by '&' in the map's iteration order; a null or
     * empty map gives an empty body.
     */
    private String formBody() throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value, such as a missing device id, is sent empty.
                Object value = pair.getValue() == null ? "" : pair.getValue();
                body.append(URLEncoder.encode(String.valueOf(pair.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        return body.toString();
    }

    private static String serverUrl(String url) {
        String server = System.getProperty("otp.api.url");
        if (server == null) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("://") + 3));
    }
}
