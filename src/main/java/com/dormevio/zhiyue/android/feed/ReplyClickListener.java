package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post at its comments, from the reply bar, the new-message line or the more-comments link.
 */
@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;

	ReplyClickListener(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.openArticleComment(context, owner.article, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
