/*
 * Click handler for a post's comment count: it opens the owning holder's current article through
 * openArticleComment, with the last flag set to false.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post at its comments from the comment count.
 */
@NBSInstrumented
class CommentCountClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Object comments;
	final Context context;

	CommentCountClickListener(BasePostsViewHolder owner, Object comments, Context context) {
		this.owner = owner;
		this.comments = comments;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Reads owner.article when the tap happens, not at construction, so a holder rebound to
		// another post opens the new one.
		owner.openArticleComment(context, owner.article, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
