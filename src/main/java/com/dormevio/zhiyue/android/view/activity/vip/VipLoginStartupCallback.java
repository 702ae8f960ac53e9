/*
 * Completion callback for the BindPhoneTask started in onSyLoginSucceed. It logs any exception and
 * hides the SDK loading view only when an AppStartup came back. It closes the auth page in every
 * case.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.StartupLoader;

final class VipLoginStartupCallback implements StartupLoader.LogoutCallback {
    @Override
    public void onResult(AppStartup appStartup, Exception exception) {
        if (exception != null) {
            Logger.e(VipSyLoginController.TAG, "ShanYan  VipLogin error ", exception);
        }
        if (appStartup != null) {
            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
        }
        OneKeyLoginManager.getInstance().finishAuthPage();
    }
}
