package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppAutomateHelper;

/**
 * A city-selecting app opens the app matched to the user's place and remembers it; when none
 * matches, it starts as itself.
 */
class SelectAppCallback implements SelectAppAutomateHelper.MatchResultCallback {

    final SplashActivity activity;

    SelectAppCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMatched(MatchAppResult result) {
        String appKey = result.getAppId();
        activity.zhiyueApp.getUserSettings().setSelectedAppKey(appKey);
        AppLauncher.launch(activity.getActivity(), appKey);
        activity.finish();
    }

    @Override
    public void onFailed(String reason) {
        ToastUtils.show(activity, reason);
        activity.continueInit();
    }
}
