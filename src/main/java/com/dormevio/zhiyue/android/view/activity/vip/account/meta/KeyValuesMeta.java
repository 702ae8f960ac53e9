package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

/**
 * One trade type of the filter: the key sent to the server and the label shown.
 */
public class KeyValuesMeta implements Serializable {

    private String key;
    private String value;

    public KeyValuesMeta() {
    }

    public KeyValuesMeta(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
