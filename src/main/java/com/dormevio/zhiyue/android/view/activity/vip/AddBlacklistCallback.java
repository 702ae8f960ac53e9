package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.BlacklistTask;
import com.dormevio.zhiyue.android.view.task.CallbackTypes;

import io.rong.imlib.RongIMClient;

/**
 * After the IM client blocks the user, the user is put on the blacklist through BlacklistTask as
 * well; on code 0 the header's block state is set. On the client's error only its message is shown.
 */
class AddBlacklistCallback extends RongIMClient.OperationCallback {
    final BlacklistClickListener parent;

    AddBlacklistCallback(BlacklistClickListener blacklistClickListener) {
        this.parent = blacklistClickListener;
    }

    @Override
    public void onSuccess() {
        final OtherUserInfoHeaderView header = this.parent.parent;
        new BlacklistTask(header.zhiyueModel).block(header.userId, new CallbackTypes.Callback() {
            @Override
            public void onResult(CallbackTypes.Result result) {
                if (result.e == null && result.response != null && result.response.getCode() == 0) {
                    header.isBlocked = true;
                    header.blockState = true;
                    ToastUtils.showToast(header.activity, "拉黑成功");
                } else {
                    ToastUtils.showToast(header.activity, "拉黑失败。请稍后重试。");
                }
            }
        });
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToast(this.parent.parent.activity, errorCode.getMessage());
    }
}
