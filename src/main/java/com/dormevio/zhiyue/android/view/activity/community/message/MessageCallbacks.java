package com.dormevio.zhiyue.android.view.activity.community.message;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;

/**
 * What the message list hands its rows: the action that replies to a message.
 */
public class MessageCallbacks {

    public interface ReplyAction {
        void onReply(Context ctx, ContribMessageBvo message);
    }

    private final ReplyAction replyAction;

    public MessageCallbacks(ReplyAction replyAction) {
        this.replyAction = replyAction;
    }

    public ReplyAction getReplyAction() {
        return replyAction;
    }

    /**
     * Replies to the message, when a reply action is set.
     */
    public void reply(Context ctx, ContribMessageBvo message) {
        if (replyAction != null) {
            replyAction.onReply(ctx, message);
        }
    }
}
