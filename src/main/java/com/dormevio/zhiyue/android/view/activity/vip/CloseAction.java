/*
 * Callback given to a user load task for the profile header. Nothing happens when loading begins;
 * the result either binds the header or shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

/**
 * The profile's user loaded again: the header is bound to the fresh data.
 */
class CloseAction implements UserLoadTask.UserLoadCallback {

    final OtherUserInfoHeaderView header;

    CloseAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User user) {
        // A missing user counts as a failure even without an exception, so bindUser is never
        // called with null.
        if (e != null || user == null) {
            ToastUtils.showError(header.activity, e);
            return;
        }
        header.bindUser(user);
    }
}
