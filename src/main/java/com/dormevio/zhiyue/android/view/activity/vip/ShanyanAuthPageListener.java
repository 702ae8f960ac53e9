/*
 * Receives the result of opening the auth page. Code 1000, which is logged as success, marks the
 * one-key prompt as shown and logs a TOAST event, but only for the dialog-style page. Any other
 * code logs the failure and falls back to VipLoginActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.listener.OpenAuthPageListener;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

/**
 * 拉起授权页回调
 */
final class ShanyanAuthPageListener implements OpenAuthPageListener {

    /**
     * Copied from openShanyanLogin's flag; true means the page was built by
     * buildOneKeyLoginConfig.
     */
    final boolean isOneKeyLogin;
    final Activity activity;
    final int source;

    ShanyanAuthPageListener(boolean isOneKeyLogin, Activity activity, int source) {
        this.isOneKeyLogin = isOneKeyLogin;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onOpenAuthPageStatus(int _code, String _result) {
        if (1000 == _code) {
            Logger.d(VipSyLoginController.TAG, "ShanYan 拉起授权页成功： _code==" + _code + "   _result==" + _result);
            if (isOneKeyLogin) {
                ZhiyueApplication.getInstance().getUserSettings().markOneKeyLoginShown();

                new ActionLogger().logEvent("click", ActionLogger.SourceType.TOAST, ActionLogger.EntryPage.UNKNOWN,
                        ActionLogger.ShareSource.HOME, ActionLogger.ModuleName.OCLOGIN, "", ActionLogger.ClickEvent.TOAST, "", "");
            }
        } else {
            Logger.d(VipSyLoginController.TAG, "ShanYan 拉起授权页失败： _code==" + _code + "   _result==" + _result);
            // Every code other than 1000 takes this path, so a failed auth page still sends the
            // user to a login screen.
            VipLoginActivity.launchAndTrack(activity, source);
        }
    }

}
