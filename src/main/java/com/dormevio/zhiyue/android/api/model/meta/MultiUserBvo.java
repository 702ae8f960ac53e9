/*
 * Holds a list of user id strings, returned as the same list the setter stored and null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiUserBvo implements Serializable {

    List<String> multiUserIds;

    public List<String> getMultiUserIds() {
        return multiUserIds;
    }

    public void setMultiUserIds(List<String> multiUserIds) {
        this.multiUserIds = multiUserIds;
    }
}
