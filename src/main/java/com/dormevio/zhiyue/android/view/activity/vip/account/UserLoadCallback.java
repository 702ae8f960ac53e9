/*
 * Receives the result of loading a user for the red packet form, and reports either the error or
 * the receiver's name.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

/**
 * After the red packet was paid, the receiver is loaded again; the form then closes with
 * RESULT_OK.
 */
class UserLoadCallback implements UserLoadTask.UserLoadCallback {

    final RedPacketCreateActivity activity;

    UserLoadCallback(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User user) {
        // The progress bar is hidden first, so it goes away on error as well as on success.
        activity.progressBar.setVisibility(View.GONE);
        // A null user with no exception is also treated as an error.
        if (e != null || user == null) {
            ToastUtils.showError(activity, e);
            return;
        }
        ToastUtils.show(activity, "红包已发给" + user.getName());
        // The result is set before finish, so the opener receives RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
