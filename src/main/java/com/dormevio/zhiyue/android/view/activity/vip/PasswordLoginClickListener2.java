/*
 * Callback for the password-login text that buildOneKeyLoginConfig adds. When the SDK calls
 * onViewReady, it logs and starts VipPassWordLoginActivity with false and
 * SnsLoginHandler.DEFAULT_LOGIN_TYPE.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ViewCallback;
import com.dormevio.zhiyue.android.utils.Logger;

final class PasswordLoginClickListener2 implements ViewCallback {

    final Activity activity;

    PasswordLoginClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(Context context, View view) {
        Logger.d(VipSyLoginController.TAG, "ShanYan 密码登录");
        VipPassWordLoginActivity.start(activity, false, SnsLoginHandler.DEFAULT_LOGIN_TYPE);
    }
}
