/*
 * Carries the app key, account and token that a key-list request sends as its JSON body; its
 * setters fill them.
 */
package com.brarolia.library.http.model;

/**
 * Body of the key-list request.
 */
public class GetKeysRequestBody {
    private String appKey;
    private String accId;
    private String token;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
