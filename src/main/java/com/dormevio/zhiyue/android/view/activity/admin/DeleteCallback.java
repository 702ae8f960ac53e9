package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * A successful deletion (code 0) marks the preview deleted and closes it, so finish reports
 * result code 2. Otherwise the server's or the exception's message is shown.
 */
class DeleteCallback implements ActionCallbacks.ActionCallback {
    final TougaoPreviewActivity.MoreActionDialog holder;

    DeleteCallback(TougaoPreviewActivity.MoreActionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        if (e == null && message != null && message.getCode() == 0) {
            holder.activity.deleted = true;
            holder.activity.finish();
        } else if (message != null) {
            ToastUtils.show(holder.activity, message.getMessage());
        } else if (e != null) {
            ToastUtils.show(holder.activity, e.getMessage());
        }
    }
}
