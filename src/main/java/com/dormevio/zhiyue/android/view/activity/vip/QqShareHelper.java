/*
 * Wraps one Tencent SDK instance for sharing and QQ sign-in. The constructor restores the saved
 * openid and token from UserSettings, and persistSession writes them back after a sign-in. relogin
 * clears any valid session and then logs in through QqLoginListener. That listener fills the
 * session and asks for user info, and QqAuthListener delivers the result to a QqAuthCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqShareHelper implements PendingNavigation {
    /**
     * One SDK instance is shared by this helper, QqLoginListener and QqAuthListener, so they all
     * see the same session.
     */
    final Tencent tencent;

    /**
     * Receives the user-info response after login. It reports the token, openid and expiry from
     * the SDK session together with the raw response text.
     */
    @NBSInstrumented
    class QqAuthListener implements IUiListener {
        final QqAuthCallback callback;
        final Context context;

        public QqAuthListener(Context context, QqAuthCallback qqAuthCallback) {
            this.callback = qqAuthCallback;
            this.context = context;
        }

        @Override
        public void onError(UiError e) {
            if (this.callback != null) {
                this.callback.onAuthError(e, null);
            }
        }

        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            // A non-null response is turned into text through the instrumentation's toString
            // helper.
            String responseText = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
            // These values come from the session QqLoginListener set, not from the user-info
            // response.
            String access_token = QqShareHelper.this.tencent.getAccessToken();
            String openId = QqShareHelper.this.tencent.getOpenId();
            long expiresIn = QqShareHelper.this.tencent.getExpiresIn();
            if (this.callback != null) {
                this.callback.onAuthSuccess(access_token, openId, expiresIn, responseText);
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * The callers' view of QQ sign-in: onAuthStart, then onAuthSuccess or onAuthError. onCancel
     * comes only from a cancelled login.
     */
    public interface QqAuthCallback {
        void onAuthError(UiError uiError, String message);

        void onAuthStart();

        void onAuthSuccess(String accessToken, String openId, long expiresIn, String response);

        void onCancel();
    }

    public QqShareHelper(Context context) {
        ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
        // getKey() is passed as the SDK app id, and the application context is used.
        this.tencent = Tencent.createInstance(app.getKey(), app);
        UserSettings userSettings = app.getUserSettings();
        String qqOpenId = userSettings.getQqOpenId();
        // Empty saved values are skipped, so a first run starts with no openid or token.
        if (StringUtils.isNotEmpty(qqOpenId)) {
            this.tencent.setOpenId(qqOpenId);
        }
        String qqAccessToken = userSettings.getQqAccessToken();
        if (StringUtils.isNotEmpty(qqAccessToken)) {
            // The token is restored with a null expiry, because persistSession stores only the
            // openid and token.
            this.tencent.setAccessToken(qqAccessToken, null);
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (this.tencent != null) {
            this.tencent.shareToQQ(activity, params, listener);
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (this.tencent != null) {
            this.tencent.shareToQzone(activity, params, listener);
        }
    }

    private void login(Activity activity, QqAuthCallback qqAuthCallback) {
        // Login starts only without a valid session. relogin logs out first so this check passes.
        if (this.tencent != null && !this.tencent.isSessionValid()) {
            this.tencent.login(activity, "all", new QqLoginListener(this, activity, qqAuthCallback));
        }
    }

    public void logout(Context context) {
        if (this.tencent != null && this.tencent.isSessionValid()) {
            this.tencent.logout(context);
        }
    }

    public void relogin(Activity activity, QqAuthCallback qqAuthCallback) {
        logout(activity);
        login(activity, qqAuthCallback);
    }

    /**
     * Writes the current openid and token to UserSettings, and only while the session is valid.
     * The expiry is not stored.
     */
    public void persistSession(Context context) {
        if (this.tencent != null && this.tencent.isSessionValid()) {
            this.tencent.getAccessToken();
            this.tencent.getOpenId();
            this.tencent.getExpiresIn();
            UserSettings userSettings = ((ZhiyueApplication) context.getApplicationContext()).getUserSettings();
            userSettings.setQqOpenId(this.tencent.getOpenId());
            userSettings.setQqAccessToken(this.tencent.getAccessToken());
        }
    }

    /**
     * The page after a vendor sign-in keeps the QQ session, as the other sign-in steps do.
     */
    @Override
    public void navigate(Activity activity) {
        persistSession(activity);
    }
}
