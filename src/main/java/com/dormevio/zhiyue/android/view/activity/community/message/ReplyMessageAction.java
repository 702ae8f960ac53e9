/*
 * Starts a reply in the comment box when a message is tapped, but only for comment and reply type
 * codes. The reply is addressed to the message's comment within its post and carries a prefix with
 * the acting user's name.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

public class ReplyMessageAction implements MessageCallbacks.ReplyAction {

    final CommentInputController commentBox;

    public ReplyMessageAction(CommentInputController commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void onReply(Context ctx, ContribMessageBvo message) {
        int type = message.getType();
        // Literal codes 2 and 14 equal COMMENT and TARGET in MessageType; other types such as 4
        // are ignored.
        if (type == 2 || type == 14) {
            String strAddition = ctx.getResources().getString(R.string.msg_reply) + " " + message.getActionUser().getName() + "：";
            String commentTarget = message.getComment().getId();
            // The box is made visible only when beginReply accepts the reply metadata.
            if (commentBox.beginReply(new CommentInputController.ReplyMeta(strAddition, message.getPost().getId(), commentTarget, ""))) {
                commentBox.setVisible(true);
            }
        }
    }

}
