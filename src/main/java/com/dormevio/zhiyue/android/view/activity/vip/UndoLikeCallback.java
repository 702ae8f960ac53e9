/*
 * Reports the result of undoing a like. Success shows a toast and removes the row from the
 * adapter, while failure shows the shop_undo_like_failed text, followed by the exception message
 * when there is an exception.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class UndoLikeCallback implements ActionTask.ActionCallback {
    final CancelCollectConfirmListener parent;

    UndoLikeCallback(CancelCollectConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, ActionMessage msg) {
        if (exception == null && msg != null) {
            ToastUtils.show(parent.parent.fragment.context, "已取消收藏");
            // The stored row position is one ahead of the adapter index, matching the long-press
            // lookup; row 3 removes item 2.
            parent.parent.fragment.adapter.remove(parent.position - 1);
        } else if (exception != null) {
            ToastUtils.show(parent.parent.fragment.context,
                    parent.parent.fragment.getString(R.string.shop_undo_like_failed) + ":" + exception.getMessage());
        } else {
            ToastUtils.showRes(parent.parent.fragment.context, R.string.shop_undo_like_failed);
        }

    }
}
