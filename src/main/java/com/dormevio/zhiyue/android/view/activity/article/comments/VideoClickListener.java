/*
 * Plays the comment's video by launching VideoPreviewActivity with the MP4 value from the
 * comment's video and true as the flag. The video and its MP4 value are read only when the tap
 * happens.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;

class VideoClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	VideoClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;
	}

	@Override
	public void onClick(View view) {
		VideoPreviewActivity.launch(holder.adapter.activity, comment
				.getVideo().getMp4(), true);
	}
}
