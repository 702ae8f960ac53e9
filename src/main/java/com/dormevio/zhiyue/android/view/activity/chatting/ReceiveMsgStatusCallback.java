/*
 * Reports the result of changing whether messages from the chat partner are received. A success or
 * failure toast is shown and the receive-messages switch is re-enabled either way. On success the
 * switch is set to the opposite of wasChecked; on failure its state is kept.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class ReceiveMsgStatusCallback extends RongIMClient.OperationCallback {

    final ChattingSettingRongCloundActivity activity;
    /**
     * Example: false here turns the switch on after success.
     */
    final boolean wasChecked;

    ReceiveMsgStatusCallback(ChattingSettingRongCloundActivity activity, boolean wasChecked) {
        this.activity = activity;
        this.wasChecked = wasChecked;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showRes(activity.getActivity(), R.string.action_success);

        activity.receiveMsgSwitch.setEnabled(true);
        if (wasChecked) {
            activity.receiveMsgSwitch.setState(false);
        } else {
            activity.receiveMsgSwitch.setState(true);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showRes(activity.getActivity(), R.string.action_fail);
        activity.receiveMsgSwitch.setEnabled(true);
        Logger.e("ChattingSettingRongCloundActivity",
                "doReceiveMsgStatus onError : " + errorCode.getValue() + "  Message: " + errorCode.getMessage());
    }
}
