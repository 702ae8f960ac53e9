/*
 * Reports the result of changing a conversation's notification setting. It shows a success or
 * failure toast and re-enables the push switch in both cases. On success it also sets the switch
 * to the opposite of the wasChecked value given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationSettingCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final ChattingSettingRongCloundActivity activity;
    /**
     * This is the switch state captured when the change was requested. Example: true here leaves
     * the switch off after success.
     */
    final boolean wasChecked;

    NotificationSettingCallback(ChattingSettingRongCloundActivity activity, boolean wasChecked) {
        this.activity = activity;
        this.wasChecked = wasChecked;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        ToastUtils.showRes(activity.getActivity(), R.string.action_success);
        activity.pushSwitch.setEnabled(true);
        if (wasChecked) {
            activity.pushSwitch.setState(false);
        } else {
            activity.pushSwitch.setState(true);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showRes(activity.getActivity(), R.string.action_fail);
        // On failure the switch state is left as it was and the switch is only made usable again.
        activity.pushSwitch.setEnabled(true);
        Logger.e("ChattingSettingRongCloundActivity", "doNotificationStatus onError : " + errorCode.getValue() + "  Message: " + errorCode.getMessage());
    }
}
