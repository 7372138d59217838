/*
 * Closes a stream and swallows any IOException, but a null stream still throws
 * NullPointerException.
 */
package com.zalrerio.one_time_pass.httpUtil;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            // nothing left to do with a stream that will not close
        }
    }
}
