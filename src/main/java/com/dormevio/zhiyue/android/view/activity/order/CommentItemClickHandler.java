/*
 * Handles taps on rows of the presenter's comment list by opening an action dialog for the tapped
 * comment, wired to the caller's action callback and to a delete handler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentItemClickHandler implements CommentListAdapter.CommentItemClickListener {
    final ProductMessagePresenter owner;
    final Activity activity;
    final CommentActionDialog.CommentActionCallback dialogCallback;
    final LayoutInflater inflater;

    CommentItemClickHandler(ProductMessagePresenter presenter, Activity activity2, CommentActionDialog.CommentActionCallback actionCallback, LayoutInflater inflater2) {
        owner = presenter;
        activity = activity2;
        dialogCallback = actionCallback;
        inflater = inflater2;
    }

    @Override
    public void onItemClick(View view, ArticleComment comment, int position) {
        // A new dialog and a new CommentDeleteHandler are built on every tap, so each delete
        // result is tied to the comment that was tapped.
        CommentActionDialog.create(activity, comment, dialogCallback, inflater, new CommentDeleteHandler(this, comment)).show();
    }
}
