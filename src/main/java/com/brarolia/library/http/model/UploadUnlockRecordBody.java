/*
 * Carries what an unlock-record upload sends as JSON: the app key, account and token, the key that
 * opened the lock, and the time.
 */
package com.brarolia.library.http.model;

/**
 * Body of the unlock-record upload.
 */
public class UploadUnlockRecordBody {
    private String appKey;
    private String accId;
    private String token;
    private String keyId;
    /**
     * Seconds, as Api.uploadUnlockRecord takes it.
     */
    private long time;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
