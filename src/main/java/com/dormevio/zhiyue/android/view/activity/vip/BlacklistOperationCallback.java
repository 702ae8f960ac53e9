/*
 * Completes an IM blacklist change. On success it removes the user from the app's own blacklist
 * through BlacklistTask, and on error it toasts the SDK's error message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.BlacklistTask;

import io.rong.imlib.RongIMClient;

class BlacklistOperationCallback extends RongIMClient.OperationCallback {
    final BlacklistClickListener parent;

    BlacklistOperationCallback(BlacklistClickListener blacklistClickListener) {
        this.parent = blacklistClickListener;
    }

    @Override
    public void onSuccess() {
        // The model, user id and activity are all reached through the click listener's header
        // view, two levels up.
        new BlacklistTask(this.parent.parent.zhiyueModel).remove(this.parent.parent.userId, new RemoveBlacklistCallback(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToast(this.parent.parent.activity, errorCode.getMessage());
    }
}
