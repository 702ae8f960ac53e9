/*
 * Does the same job as CommentActionListener, but applies comment and reply changes to the one
 * CommentAdapter given at construction instead of to the activity's comment list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;

class CommentAdapterListener implements CommentAdapter.CommentChangeListener {
    final ArticleForumActivity activity;
    final CommentAdapter adapter;

    CommentAdapterListener(final ArticleForumActivity activity, final CommentAdapter adapter){
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCommentChanged(ArticleComment comment) {
        // The update comes first so that notifyDataSetChanged redraws rows from the changed data.
        adapter.updateComment(comment);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyChanged(ArticleComment comment) {
        adapter.updateComment(comment);
        adapter.notifyDataSetChanged();
    }
}
