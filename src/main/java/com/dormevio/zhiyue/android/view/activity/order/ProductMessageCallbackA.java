/*
 * Turns a reply action on a message into a reply in the activity's comment input, then focuses the
 * text field and opens the keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

/**
 * Replying to a product message: the input shows whom it answers and takes the keyboard.
 */
class ProductMessageCallbackA implements CommentActionDialog.CommentActionCallback {
    final ProductMessageListActivity activity;

    ProductMessageCallbackA(ProductMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(ArticleComment comment) {
        // The mention is the reply label, a space, the author's user name and a colon, so the
        // input shows whom the reply answers.
        String mention = activity.getString(R.string.msg_reply) + " " + comment.getUserName() + ":";
        // Focus and keyboard follow only when beginReply returns true. The reply carries the
        // activity's productId and the comment's id, with an empty last field.
        if (activity.commentView.beginReply(new CommentInputController.ReplyMeta(mention, activity.productId,
                comment.getId(), ""))) {
            activity.findViewById(R.id.text).requestFocus();
            KeyboardUtils2.showSoftInput(activity.findViewById(R.id.text), activity, true);
        }
    }
}
