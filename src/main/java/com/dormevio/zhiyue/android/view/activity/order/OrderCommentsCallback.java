package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comments.CommentItemActions;

/**
 * A shop comment deleted: the count handed back to the caller goes down by one.
 */
class OrderCommentsCallback implements CommentItemActions.CommentItemListener {
    final OrderCommentsActivity activity;

    OrderCommentsCallback(OrderCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentDeleted() {
        if (activity.commentCount > 0) {
            activity.commentCount--;
        }
        activity.commented = true;
    }
}
