package com.brarolia.library.http;

import com.brarolia.library.http.content.ApiCallback;
import com.brarolia.library.http.model.Resp;
import com.brarolia.library.module.LocalKey;

import java.util.List;

/**
 * The key server's calls.
 */
public interface Api {
    /** Fetches every key of the user under appKey. */
    void syncUserKeys(String appKey, String accId, String token, ApiCallback<Resp<List<LocalKey>>> callback);

    /** Records that key keyId opened its lock at time (seconds). */
    void uploadUnlockRecord(String appKey, String accId, String token, String keyId, long time);
}
