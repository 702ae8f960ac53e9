/*
 * Keeps the activity's comment list in step with edits. When a comment or one of its replies
 * changes, the updated comment is merged into the list and the list is refreshed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;

class CommentActionListener implements CommentAdapter.CommentChangeListener {
    final ArticleForumActivity activity;

    CommentActionListener(final ArticleForumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCommentChanged(ArticleComment comment){
        activity.commentList.updateComment(comment);
        activity.commentList.refresh();
    }

    @Override
    public void onReplyChanged(ArticleComment comment) {
        activity.commentList.updateComment(comment);
        activity.commentList.refresh();
    }
}
