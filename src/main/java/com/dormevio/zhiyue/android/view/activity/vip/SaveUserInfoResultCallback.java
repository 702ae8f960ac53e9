/*
 * Runs after the logout task. If getVipStatus returns a refresher whose isChatRunning is false, it
 * starts that refresher. It then finishes the activity whatever the startup result or exception.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.StartupLoader;

class SaveUserInfoResultCallback implements StartupLoader.LogoutCallback {

    private final SaveUserInfoClickListener parent;

    SaveUserInfoResultCallback(SaveUserInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(AppStartup startup, Exception e) {
        AppCountsRefresher appCountsRefresher = parent.activity.app.getVipStatus();
        if (appCountsRefresher != null && !appCountsRefresher.isChatRunning()) {
            appCountsRefresher.start();
        }
        parent.activity.finish();
    }
}
