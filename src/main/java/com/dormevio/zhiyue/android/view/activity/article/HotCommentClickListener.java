package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;

/**
 * A tap on a hot comment starts a reply to it, as in the full list.
 */
class HotCommentClickListener implements CommentAdapter.ActionListener {
    final ArticleForumActivity activity;

    HotCommentClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(ArticleComment comment) {
        if (activity.replyListener != null && comment != null) {
            activity.replyListener.onReply(comment.getId(), comment.getUserName());
        }
    }
}
