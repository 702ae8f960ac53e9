/*
 * Serializable id and name pair with no setters; the fields are read through the two getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipBasic implements Serializable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
