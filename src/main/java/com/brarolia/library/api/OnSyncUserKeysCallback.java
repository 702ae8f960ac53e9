package com.brarolia.library.api;

/**
 * The answer to fetching the user's keys from the server.
 */
public interface OnSyncUserKeysCallback {
    void syncResponse(int code, String msg);

    void syncFailed(Throwable e);
}
