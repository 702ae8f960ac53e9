/*
 * Loads a conversation's notification setting and wires the push switch to it. On success the
 * switch is on only for NOTIFY, gets a NotificationSwitchListener and is enabled. On failure only
 * a toast and a log entry follow, and the switch gets no listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final ChattingSettingRongCloundActivity activity;

    NotificationStatusCallback(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        activity.pushSwitch.setState(conversationNotificationStatus.equals(Conversation
                .ConversationNotificationStatus.NOTIFY));
        // The listener is attached only once the stored setting is known.
        activity.pushSwitch.setOnStateChangedListener(new NotificationSwitchListener(this));
        activity.pushSwitch.setEnabled(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showRes(activity.getActivity(), R.string.get_fail);

        Logger.e("ChattingSettingRongCloundActivity", "getConversationNotificationStatus onError : " + errorCode.getValue() + "  Message: " + errorCode.getMessage());
    }
}
