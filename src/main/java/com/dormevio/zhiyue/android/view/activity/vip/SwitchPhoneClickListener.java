/*
 * Callback for the switch-phone text that buildOneKeyLoginConfig adds. When the SDK calls
 * onViewReady, it logs and calls VipLoginActivity.launchAndTrack with the stored activity and
 * source.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ViewCallback;
import com.dormevio.zhiyue.android.utils.Logger;

final class SwitchPhoneClickListener implements ViewCallback {

    final Activity activity;
    final int source;

    SwitchPhoneClickListener(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onViewReady(Context context, View view) {
        Logger.d(VipSyLoginController.TAG, "ShanYan 换手机号");
        VipLoginActivity.launchAndTrack(activity, source);
    }
}
