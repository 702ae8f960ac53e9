package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoCorporateProfile implements Serializable {

    VoCorporate corporate;
    String stat;

    public VoCorporate getCorporate() {
        return corporate;
    }

    public void setCorporate(VoCorporate corporate) {
        this.corporate = corporate;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
