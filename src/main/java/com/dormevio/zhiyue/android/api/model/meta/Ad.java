/*
 * Holds one string, android, stored and returned unchanged; it reads null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class Ad implements Serializable {

    String android;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}
