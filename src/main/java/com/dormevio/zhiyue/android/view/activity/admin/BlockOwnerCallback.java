package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CallbackTypes;

/**
 * Outcome of blocking the article's owner from the more-action dialog: code 0 is done, anything
 * else or an error is a failure.
 */
class BlockOwnerCallback implements CallbackTypes.Callback {
    final TougaoPreviewActivity.MoreActionDialog dialog;

    BlockOwnerCallback(TougaoPreviewActivity.MoreActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(CallbackTypes.Result result) {
        if (result.e == null && result.response != null && result.response.getCode() == 0) {
            ToastUtils.showToast(dialog.activity, "拉黑成功");
        } else {
            ToastUtils.showToast(dialog.activity, "拉黑失败。请稍后重试。");
        }
    }
}
