/*
 * Handles the reply to saving an order's delivery settings. It cancels the loading dialog and
 * shows any error or server message. When the server returns code 0 it writes the new delivery
 * data into the local model, then returns to the previous screen. The activity goes back on every
 * path, success or failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DispatchSettingCallback implements AsyncQueryTask.ActionCallback {
    final DispatchingSettingActivity activity;
    /**
     * These are the delivery settings that were sent. They are written into the local model only
     * once the server confirms them.
     */
    final OrderDeliveryMeta meta;

    DispatchSettingCallback(DispatchingSettingActivity activity, OrderDeliveryMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onBegin() {
        activity.showLoadingDialog(R.string.setting_save);
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        ActionMessage modifyDeliveryResult = (ActionMessage) result;

        // The dialog is cancelled before anything else, so it is gone on every path.
        if (activity.dialog != null) {
            activity.dialog.cancel();
        }

        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
            activity.back();
        } else {
            if (null != modifyDeliveryResult) {
                // Only code 0 updates the model for this item id; any other code leaves local data
                // untouched but still shows the message.
                if (modifyDeliveryResult.getCode() == 0) {
                    activity.zhiyueModel.updateOrderDelivery(meta, activity.itemId);
                }

                activity.noticeMessage(modifyDeliveryResult.getMessage());
            }
            // A null result skips the update and the message but still leaves the screen.
            activity.back();
        }
    }
}
