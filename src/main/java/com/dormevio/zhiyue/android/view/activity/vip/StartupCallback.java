/*
 * Receives the startup query result and copies the user's level image into the owning controller's
 * levelImg when the user, its ext info and the image are all present.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class StartupCallback implements AsyncQueryTask.Callback {
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int x) {
        handle(ex, (AppStartup) result, x);
    }

    public void handle(Exception ex, AppStartup result, int x) {
        // The exception argument is not read; a null result returns early, and any missing link in
        // the chain leaves levelImg unchanged.
        if (result == null) {
            return;
        }

        if (result.getUser() != null
                && result.getUser().getExtInfo() != null
                && result.getUser().getExtInfo().getLevelImg() != null) {
            owner.levelImg = result.getUser().getExtInfo().getLevelImg();
        }
    }
    
    final VipCenterController owner;
    
    StartupCallback(VipCenterController owner) {
        this.owner = owner;
    }
}
