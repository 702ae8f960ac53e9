/*
 * Serializable id and type pair, both strings, with plain getters and setters and no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FixLink implements Serializable {

    String id;
    String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
