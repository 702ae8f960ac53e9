/*
 * Forwards a tap on the comment title to the row's root view, so it acts like tapping the row.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;

	TitleClickListener(CommentAdapter.CommentViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		holder.view.performClick();
	}
}
