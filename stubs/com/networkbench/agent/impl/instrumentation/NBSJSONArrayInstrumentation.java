/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: hands on to org.json.JSONArray.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
