/*
 * Response types that ApiClient instantiates reflectively and fills from a JSON object.
 */
package com.zalrerio.one_time_pass.httpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonReadable {

    void readFrom(JSONObject json) throws JSONException;

}
