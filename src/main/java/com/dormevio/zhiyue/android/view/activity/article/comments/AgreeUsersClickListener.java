/*
 * Opens ArticleAgreeUsersActivity for the tapped comment's id, using the adapter's activity as
 * context and 0 as the extra argument.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;

class AgreeUsersClickListener implements View.OnClickListener {

	/**
	 * The holder is kept only to reach holder.adapter.activity when the tap happens.
	 */
	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	AgreeUsersClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;
	}

	@Override
	public void onClick(View view) {
		ArticleAgreeUsersActivity.launch(holder.adapter.activity,
				comment.getId(), 0);
	}
}
