package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CommentSort implements Serializable {

    String isDefault;
    int sort;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
