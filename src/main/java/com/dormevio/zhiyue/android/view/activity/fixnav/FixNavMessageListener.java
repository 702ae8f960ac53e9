/*
 * Turns each comment send result into an AgreeEvent posted on the default EventBus for its
 * subscribers.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.AgreeEvent;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

import io.rong.eventbus.EventBus;

class FixNavMessageListener implements CommentInputController.SendResultListener {

    final FixNavActivity activity;

    FixNavMessageListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendResult(ActionMessage msg, boolean success) {
        // The event is posted on both success and failure. Its article id falls back to "" when
        // msg, its comment or the id is null or empty, and the other three arguments are fixed.
        EventBus.getDefault().post(
                new AgreeEvent(msg != null && msg.getCommentBvo() != null
                        && !TextUtils.isEmpty(msg.getCommentBvo().getArticleId()) ? msg.getCommentBvo().getArticleId() : "", "",
                        false, true));
    }
}
