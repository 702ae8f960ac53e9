/*
 * Serializable pair of ints: a sort value and an isDefault value. isDefault is an int rather than
 * a boolean, so callers compare it with a number.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CommentSort implements Serializable {

    int isDefault;
    int sort;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
