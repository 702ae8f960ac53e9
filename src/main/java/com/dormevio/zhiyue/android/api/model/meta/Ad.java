package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class Ad implements Serializable {

    boolean android;

    public boolean getAndroid() {
        return android;
    }

    public void setAndroid(boolean android) {
        this.android = android;
    }
}
