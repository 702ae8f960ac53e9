/*
 * Decides before posting whether the user must log in or bind a phone, launches the matching
 * screen, and turns that screen's activity result into a LoginCallback success or failure. The
 * caller must run checkAndStart and forward onActivityResult from its own activity so the derived
 * request codes can be matched. A user who needs neither step gets onSuccess at once.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * 发帖前的登录、绑定门槛
 * 未登录跳登录：用户没有登录，跳到登录页面。
 */

public class LoginGate {
    private Activity activity;
    private final int loginRequestCode;
    private final int bindRequestCode;
    private final LoginCallback callback;
    private ZhiyueApplication app;
    private final ZhiyueModel zhiyueModel;
    private String clipId = "";

    public LoginGate(Activity activity, int requestCode, LoginCallback callback) {
        this.activity = activity;
        // Two request codes are derived from the caller's base so the two screens can be told
        // apart: a base of 100 gives 101 for login and 102 for binding.
        this.loginRequestCode = requestCode + 1;
        this.bindRequestCode = requestCode + 2;
        this.callback = callback;
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
    }

    /**
     * Same as the three-argument form, but also keeps a clip id that is passed into the login
     * screen's tracking parameters; without it the id stays the empty string.
     */
    public LoginGate(Activity activity, int requestCode, LoginCallback callback,String clipId) {
        this.activity = activity;
        this.loginRequestCode = requestCode + 1;
        this.bindRequestCode = requestCode + 2;
        this.callback = callback;
        this.clipId = clipId;
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for the login code succeed only on Activity.RESULT_OK, and results for the bind
        // code succeed only on a result code of 1; any other code for either becomes onFailed, and
        // codes matching neither are ignored.
        if (requestCode == loginRequestCode && callback != null) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }

        } else if (requestCode == bindRequestCode && callback != null) {
            if (resultCode == 1) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
    }

    public void checkAndStart() {
        // In privacy mode only anonymous users are stopped, and they go to login under the login
        // code; the phone binding check is skipped entirely.
        if (app.isUsePrivacy() ) {
            if (isAnonymousUser()) {
                VipLoginActivity.launchFromEntry(activity, true, loginRequestCode,
                        StatConstants
                        .buildParams("", StatConstants.ActionType.POST.getValue(), clipId, null, String
                        .valueOf(loginRequestCode)));
                return;
            }
        } else {
            // Outside privacy mode an anonymous user goes to the login screen under the bind code,
            // so that result is judged by the result-code-1 rule.
            if (isAnonymousUser()) {
                VipLoginActivity.launchFromEntry(activity, false, bindRequestCode,
                        StatConstants
                        .buildParams("", StatConstants.ActionType.POST.getValue(), clipId, null, String
                        .valueOf(bindRequestCode)));
                return;
            }
            // Only non-anonymous users reach this point, so the check reduces to whether the phone
            // is bound; the bind screen is launched under the login code.
            if (needsBindPhone()) {
                VipBindPhoneActivity.launch(activity, loginRequestCode, null,"bind");
                return;
            }
        }
        // No step is needed, so success is reported synchronously; with a null callback nothing
        // happens.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private boolean needsBindPhone() {
        return zhiyueModel.getUser().isAnonymous() || !zhiyueModel.getUser().isBinded();
    }

    private boolean isAnonymousUser() {
        if (zhiyueModel.getUser().isAnonymous()) {
            return true;
        }
        return false;
    }

    public interface LoginCallback {
        void onFailed();

        void onSuccess();
    }
}
