package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CallbackTypes;

/**
 * Server answer to taking the user off the blacklist: on code 0 the header's block state is cleared,
 * else a failure toast is shown.
 */
class RemoveBlacklistCallback implements CallbackTypes.Callback {
    final BlacklistOperationCallback parent;

    RemoveBlacklistCallback(BlacklistOperationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(CallbackTypes.Result result) {
        OtherUserInfoHeaderView header = this.parent.parent.parent;
        if (result.e == null && result.response != null && result.response.getCode() == 0) {
            header.isBlocked = false;
            header.blockState = false;
            ToastUtils.showToast(header.activity, "已取消黑名单");
        } else {
            ToastUtils.showToast(header.activity, "取消黑名单失败。请稍后重试。");
        }
    }
}
