/*
 * Reply listener for the shop comment list: onReply builds a reply hint with the commenter's name,
 * points the activity's comment input at that comment under this shop item, and opens the keyboard
 * on the text field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentItemActions;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

/**
 * A reply asked for on a shop comment: the input answers that comment, shows whom, and takes the
 * keyboard.
 */
class OrderCommentsLoadCallback implements CommentItemActions.CommentActionListener {
    final OrderCommentsActivity activity;
    final String orderItemId;

    OrderCommentsLoadCallback(OrderCommentsActivity activity, String orderItemId) {
        this.activity = activity;
        this.orderItemId = orderItemId;
    }

    @Override
    public void onReply(String commentId, String userName) {
        String hint = activity.getString(R.string.question_reply_hint, userName);
        // The target joins the item id fixed at construction with the comment id from the tap, so
        // each reply goes under this shop item.
        activity.commentInput.setCommentTarget(
                CommentInputController.CommentTarget.create(hint, orderItemId, commentId, "", false));
        // The keyboard opens after the target is set, so the user types straight into a reply to
        // that comment.
        KeyboardUtils2.setKeyboardVisible(activity.findViewById(R.id.text), activity.getActivity(), true);
    }
}
