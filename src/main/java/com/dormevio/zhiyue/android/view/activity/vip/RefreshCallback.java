/*
 * Reloads the controller's data for the stored userId when a user query finishes. The exception
 * and the result are ignored, so the reload runs after both success and failure, and onBegin does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RefreshCallback implements AsyncQueryTask.ActionCallback<User> {

    private final VipCenterController presenter;
    private final String userId;

    RefreshCallback(VipCenterController target, String userId) {
        this.presenter = target;
        this.userId = userId;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, User result, int NetWorkThreadID) {
        reload(e, result, NetWorkThreadID);
    }

    public void reload(Exception e, User result, int NetWorkThreadID) {
        presenter.load(userId);
    }
}
