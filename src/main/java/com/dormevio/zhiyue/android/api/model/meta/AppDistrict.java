package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppDistrict implements Serializable {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
