/*
 * Forwards a tap on the comment body to the row's root view, so it acts like tapping the row
 * itself.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

class BodyClickListener implements View.OnClickListener {
	final CommentAdapter.CommentViewHolder holder;

	BodyClickListener(CommentAdapter.CommentViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		holder.view.performClick();
	}
}
