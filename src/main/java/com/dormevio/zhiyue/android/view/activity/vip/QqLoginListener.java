/*
 * Handles the result of the QQ SDK login. On completion it copies the token, expiry and openid
 * from the JSON response into the shared Tencent instance. If that leaves a valid session, it
 * starts a user-info request whose answer goes to QqAuthListener. Errors and cancels go straight
 * to the caller's callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final QqShareHelper helper;
    final Activity activity;
    final QqShareHelper.QqAuthCallback callback;

    QqLoginListener(QqShareHelper qqShareHelper, Activity activity, QqShareHelper.QqAuthCallback qqAuthCallback) {
        this.helper = qqShareHelper;
        this.activity = activity;
        this.callback = qqAuthCallback;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject obj = (JSONObject) response;
        // A null or empty response shows the failure toast without calling the callback.
        if (obj != null && obj.length() != 0) {
            try {
                // getString throws when a key is missing. The catch below then leaves the session
                // as it was, and the validity check decides the outcome.
                String accessToken = obj.getString("access_token");
                String expiresIn = obj.getString("expires_in");
                String openId = obj.getString("openid");
                // The session is updated only when all three values are non-empty.
                if (!(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openId))) {
                    this.helper.tencent.setAccessToken(accessToken, expiresIn);
                    this.helper.tencent.setOpenId(openId);
                }
            } catch (Exception e) {
            }
            // Success is judged by the SDK session, not by the parse. Without a valid session the
            // failure toast shows and the callback is not called.
            if (this.helper.tencent.isSessionValid()) {
                if (this.callback != null) {
                    // onAuthStart fires before the user-info request, so callers can show progress
                    // until onAuthSuccess or onAuthError arrives.
                    this.callback.onAuthStart();
                }
                // QqAuthListener is an inner class, so it is created through the helper and reads
                // the token from that helper's Tencent instance.
                new UserInfo(this.activity, this.helper.tencent.getQQToken()).getUserInfo(this.helper.new QqAuthListener(this.activity, this.callback));
                return;
            }
            ToastUtils.showToast(this.activity, "登录失败");
            return;
        }
        ToastUtils.showToast(this.activity, "登录失败");
    }

    @Override
    public void onError(UiError uiError) {
        if (this.callback != null) {
            // The SDK error object is not passed on here, only its message. QqAuthListener does
            // the reverse.
            this.callback.onAuthError(null, uiError.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
