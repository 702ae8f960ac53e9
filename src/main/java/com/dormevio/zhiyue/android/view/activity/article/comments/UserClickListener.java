/*
 * Opens the profile of the comment's author through UserProfileNavigator. It passes the creator
 * id, avatar image id and user name, read from the comment at click time, with false as the final
 * flag.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;

class UserClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	UserClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;
	}

	@Override
	public void onClick(View view) {
		UserProfileNavigator.navigate(holder.adapter.activity,
				comment.getCreater(), comment.getUserImageId(),
				comment.getUserName(), false);
	}
}
