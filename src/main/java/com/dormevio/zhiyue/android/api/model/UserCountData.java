/*
 * Holds a user count as text, not a number; callers parse it themselves.
 */
package com.dormevio.zhiyue.android.api.model;

import java.io.Serializable;

public class UserCountData implements Serializable {

    String userCnt;

    public String getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(String userCnt) {
        this.userCnt = userCnt;
    }
}
