package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The user's account at the door-lock key server: the account id and its token, with which the lock
 * library fetches the user's door keys and records unlocks.
 */
public class VoAsInfo implements Serializable {
    private String accId;
    private String token;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
