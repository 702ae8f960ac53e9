/*
 * Serializable bean of a code string, a message and a free-form data map. The map values are typed
 * Object, so callers cast each entry themselves.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

public class VoDingActionResult implements Serializable {

    String code;
    String message;
    /**
     * Unset means null, not an empty map.
     */
    Map<String, Object> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
