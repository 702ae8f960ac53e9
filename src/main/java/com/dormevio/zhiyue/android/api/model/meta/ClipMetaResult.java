/*
 * Wraps a single list of ClipMetaResultData; the list is shared by reference and null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ClipMetaResult implements Serializable {

    List<ClipMetaResultData> data;

    public List<ClipMetaResultData> getData() {
        return data;
    }

    public void setData(List<ClipMetaResultData> data) {
        this.data = data;
    }
}
