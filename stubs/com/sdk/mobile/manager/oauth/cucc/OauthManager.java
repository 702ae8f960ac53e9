/*
 * Stand-in for China Unicom's one-click sign-in SDK (com.sdk). The carrier's sign-in service is not
 * available here: a code request fails, on the main thread, with the status STATUS_UNAVAILABLE.
 */
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;

public class OauthManager {
    /** The sign-in service can't be reached. */
    public static final int STATUS_UNAVAILABLE = 302002;
    private static OauthManager instance;
    private int nextSeq;

    private OauthManager() {
    }

    public static synchronized OauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new OauthManager();
        }
        return instance;
    }

    public void getAuthoriseCode(int timeoutSeconds, final CallBack<Object> callback) {
        final String seq = String.valueOf(++nextSeq);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(1, STATUS_UNAVAILABLE, "China Unicom sign-in not available", seq);
            }
        });
    }
}
