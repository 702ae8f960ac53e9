/*
 * Stand-in for the QQ open SDK (com.tencent): the QQ sign-in and sharing client. The QQ app and its service are not
 * available here: sign-in and sharing answer with an error. The token that the app stored from an
 * earlier sign-in is kept and counts as a session until it expires.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The QQ service can't be reached. */
    public static final int ERROR_UNAVAILABLE = -6;
    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The error that every request to the absent service answers. */
    public static UiError unavailable() {
        return new UiError(ERROR_UNAVAILABLE, "QQ 服务不可用", "QQ service not available");
    }

    /** No QQ screen was started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null
                && (expiresAt == 0 || System.currentTimeMillis() < expiresAt);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
        return ERROR_UNAVAILABLE;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private static void fail(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(unavailable());
            }
        });
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The token and its lifetime in seconds (null: no limit known). */
    public void setAccessToken(String token, String expiresInSeconds) {
        this.accessToken = token;
        this.expiresAt = expiresInSeconds == null ? 0
                : System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Seconds left on the token, 0 when unknown. */
    public long getExpiresIn() {
        return expiresAt == 0 ? 0 : Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
    }

    public QQToken getQQToken() {
        return new QQToken(appId, accessToken, openId);
    }
}
