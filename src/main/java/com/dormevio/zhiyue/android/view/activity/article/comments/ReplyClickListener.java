/*
 * Starts a reply to the tapped comment. It replaces the sticky ArticleTabEvent with one carrying
 * code 66 and empty strings, then passes the comment id and author name to the adapter's reply
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.event.ArticleTabEvent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import io.rong.eventbus.EventBus;

class ReplyClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	ReplyClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;
	}

	@Override
	public void onClick(View view) {
		// Without a reply listener the tap does nothing.
		if (holder.adapter.replyListener != null) {
			EventBus.getDefault().removeStickyEvent(ArticleTabEvent.class);
			EventBus.getDefault().postSticky(
					new ArticleTabEvent(66, "", "", "",
							""));
			holder.adapter.replyListener.onReply(
					comment.getId(), comment.getUserName());
		}
	}
}
