/*
 * Wraps a connection whose request has been written: the constructor reads the status code, and
 * readBody drains the matching stream into the caller's StringBuilder and then disconnects.
 */
package com.zalrerio.one_time_pass.httpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;

/**
 * The answer to one request: its status code and its body, read once.
 */
public class HttpResponse {

    private final HttpURLConnection connection;
    private final int statusCode;

    HttpResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // getResponseCode completes the exchange and may throw IOException, which propagates out
        // of the constructor.
        this.statusCode = connection.getResponseCode();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void readBody(StringBuilder out) throws IOException {
        // A status of 400 or above is read from getErrorStream, which may return null; in that
        // case a DelegatingInputStream is built without a source.
        InputStream stream = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        DelegatingInputStream in = stream == null ? new DelegatingInputStream() : new DelegatingInputStream(stream);
        try {
            Reader reader = new InputStreamReader(in, "UTF-8");
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                out.append(buffer, 0, n);
            }
        } finally {
            // Closing and disconnecting happen even when reading throws.
            in.closeQuietly();
            connection.disconnect();
        }
    }
}
