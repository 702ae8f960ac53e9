/*
 * Handles a tap on a post's comment control. It logs a comment event, then opens the article's
 * comment list when the post already has comments, or otherwise prepares an inline reply aimed at
 * the post's author. That reply goes to the footer comment input of whichever of three host
 * activities the context is, and falls back to opening the article detail for any other context.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CommentInputController.CommentTarget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;

	CommentClickListener(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	CommentClickListener(BasePostsViewHolder owner, Context context, Object comments) {
		this(owner, context);
	}

	/**
	 * Takes the context from the owner's root view, so that view must already be set when this
	 * listener is built.
	 */
	CommentClickListener(BasePostsViewHolder owner, Object comment) {
		this(owner, owner.view.getContext());
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		new ActionLogger().logSubjectFeed(ActionLogger.FeedEvent.COMMENT);
		// Any non-zero comment count, negative included, goes to the comment list; only exactly
		// zero starts a direct reply.
		if (owner.article.getStat().getComments() != 0) {
			owner.openArticleComment(context, owner.article, true);
		} else {
			String name = context.getString(R.string.hint_reply_owner);
			// isMe is false whenever the creator is missing, so the reply target is then never
			// treated as the viewer's own post.
			boolean isMe = (owner.article.getCreator() != null)
					&& BaseItemViewHolder.zhiyueModel.isMe(owner.article.getCreator().getUserId());
			CommentTarget commentTarget = CommentTarget.create(name, owner.article.getId(),
					owner.article.getItemId(), "0", isMe);
			// The area id stays "0" unless the owner is a FeedItemViewHolder whose feed item
			// carries an area description.
			String areaId = "0";
			MixFeedItemBvo feedItem = owner instanceof FeedItemViewHolder ? ((FeedItemViewHolder) owner).feedItem : null;
			if (feedItem != null && feedItem.getAreaDesc() != null) {
				areaId = feedItem.getAreaDesc().getAreaId();
			}
			// The three branches differ only in which activity type supplies the footer input;
			// each sets the area id before the comment target.
			if (context instanceof FixNavActivity) {
				CommentInputController controller = ((FixNavActivity) context).getFooterInput();
				controller.setAreaId(areaId);
				controller.setCommentTarget(commentTarget);
			} else if (context instanceof TopicMainActivity) {
				CommentInputController controller = ((TopicMainActivity) context).getFooterInput();
				controller.setAreaId(areaId);
				controller.setCommentTarget(commentTarget);
			} else if (context instanceof TopicListActivity) {
				CommentInputController controller = ((TopicListActivity) context).getFooterInput();
				controller.setAreaId(areaId);
				controller.setCommentTarget(commentTarget);
			} else {
				owner.openArticleDetail(context, owner.article, true);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
