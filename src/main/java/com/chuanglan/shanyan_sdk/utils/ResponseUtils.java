package com.chuanglan.shanyan_sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the message out of a carrier SDK's JSON answer.
 */
public final class ResponseUtils {
    private static final String[] MESSAGE_KEYS = {"desc", "msg", "message", "resultDesc"};

    private ResponseUtils() {
    }

    /** The message of an answer given as JSON text or a JSONObject; the text itself when it is no JSON. */
    public static String getMessage(Object response) {
        if (response instanceof JSONObject) {
            return first((JSONObject) response);
        }
        if (response == null) {
            return "";
        }
        try {
            return first(new JSONObject(response.toString()));
        } catch (JSONException e) {
            return response.toString();
        }
    }

    /** The "desc" of an answer, or its message when it has none. */
    public static String getDescription(JSONObject response) {
        if (response == null) {
            return "";
        }
        String desc = response.optString("desc");
        return desc.isEmpty() ? first(response) : desc;
    }

    private static String first(JSONObject json) {
        for (String key : MESSAGE_KEYS) {
            String value = json.optString(key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
