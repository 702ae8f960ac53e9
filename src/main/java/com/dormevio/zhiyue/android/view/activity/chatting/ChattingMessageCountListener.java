/*
 * Keeps the chat screen's badge in step with the IM layer: each time the count handler fires,
 * BadgeDisplay is refreshed with the new count for this conversation's target id.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;

class ChattingMessageCountListener implements RongCloudEvent.IChattingMessageCountHandle {
    final ChattingRongCloundActivity activity;

    ChattingMessageCountListener(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(int messageCount) {
        BadgeDisplay.update(activity.getActivity(), 2, messageCount,
                12, activity.targetId, false);
    }
}
