/*
 * Wraps a MixFeedBvo payload with an int result. Data stays null until set, so callers should
 * check it before reading the feed.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MixFeedListBvo implements Serializable {

    int result;
    MixFeedBvo data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public MixFeedBvo getData() {
        return data;
    }

    public void setData(MixFeedBvo data) {
        this.data = data;
    }
}
