/*
 * Receives the outcome after the user acts on the opened auth page and routes by code. Code 1011,
 * logged as the user pressing back, only records a JUMP event. Code 1000 hands the JSON result to
 * onSyLoginSucceed and records a CLICK event. Any other code falls back to VipLoginActivity and
 * closes the auth page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

final class ShanyanAuthResultListener implements OneKeyLoginListener {

    final Activity activity;
    final int source;

    ShanyanAuthResultListener(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onOneKeyLoginStatus(int _code, String _result) {
        if (1011 == _code) {
            Logger.d(VipSyLoginController.TAG, "ShanYan 用户点击授权页返回： _code==" + _code + "   _result==" + _result);
            new ActionLogger().logEvent("click", ActionLogger.SourceType.TOAST, ActionLogger.EntryPage.UNKNOWN,
                    ActionLogger.ShareSource.HOME, ActionLogger.ModuleName.OCLOGIN, "", ActionLogger.ClickEvent.JUMP, "", "");
        } else if (1000 == _code) {
            Logger.d(VipSyLoginController.TAG, "ShanYan 用户点击登录获取token成功： _code==" + _code + "   _result==" + _result);
            // The auth page is not closed here because onSyLoginSucceed closes it itself, either
            // on its fallback path or through VipLoginStartupCallback.
            VipSyLoginController.onSyLoginSucceed(activity, source, _result);
            new ActionLogger().logEvent("click", ActionLogger.SourceType.TOAST, ActionLogger.EntryPage.UNKNOWN,
                    ActionLogger.ShareSource.HOME, ActionLogger.ModuleName.OCLOGIN, "", ActionLogger.ClickEvent.CLICK, "", "");
        } else {
            Logger.d(VipSyLoginController.TAG, "ShanYan 用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
            VipLoginActivity.launchAndTrack(activity, source);
            // The launch comes before finishAuthPage, in the same order as onSyLoginSucceed's
            // fallback.
            OneKeyLoginManager.getInstance().finishAuthPage();
        }
    }
}
