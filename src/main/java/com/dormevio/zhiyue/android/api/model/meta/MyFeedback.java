package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MyFeedback implements Serializable {

    int contribCount;

    public int getContribCount() {
        return contribCount;
    }

    public void setContribCount(int contribCount) {
        this.contribCount = contribCount;
    }

    /** True when there is no contribution message to show. */
    public boolean noMessage() {
        return contribCount <= 0;
    }
}
