/*
 * Click handler for a video's bar: it opens the owning holder's current article in its detail view
 * with the flag set to true, where the edit and comment-count listeners pass false.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post of a video when its bar is tapped.
 */
@NBSInstrumented
class MediaItemVideoBarOnClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final String clipId;
	final String articleId;
	final String subjectId;
	final String from;
	final User user;
	final View videoView;
	final Context context;
	final String mp4Url;

	/**
	 * Captures the video's clip, article and subject ids, its source, user, view, context and MP4
	 * address alongside the holder.
	 */
	MediaItemVideoBarOnClickListener(BasePostsViewHolder owner, String clipId, String articleId, String subjectId, String from, User user, View videoView, Context context, String mp4Url) {
		this.owner = owner;
		this.clipId = clipId;
		this.articleId = articleId;
		this.subjectId = subjectId;
		this.from = from;
		this.user = user;
		this.videoView = videoView;
		this.context = context;
		this.mp4Url = mp4Url;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// owner.article is read at tap time; if no article is bound, nothing opens.
		if (owner.article != null)
			owner.openArticleDetail(context, owner.article, true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
