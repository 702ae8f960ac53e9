/*
 * Stand-in for China Mobile's one-click sign-in SDK (com.cmic.sso.sdk). The carrier's sign-in
 * service is not available here: a token request answers, on the main thread, a result with no
 * token and the code 200022 (network not available).
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** The sign-in service can't be reached. */
    public static final String CODE_UNAVAILABLE = "200022";
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void mobileAuth(String appId, String appKey, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_UNAVAILABLE);
            result.put("desc", "China Mobile sign-in not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(0, result);
            }
        });
    }

    /** Closes the carrier's sign-in screen; none is ever opened here. */
    public void quitAuthActivity() {
        Log.d("AuthnHelper", "no sign-in screen to close");
    }
}
