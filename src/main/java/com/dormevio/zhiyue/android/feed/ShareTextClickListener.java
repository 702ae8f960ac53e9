package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Shares the row's post from the share text of the action bar.
 */
@NBSInstrumented
class ShareTextClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;

	ShareTextClickListener(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.shareArticle(context, owner.buildArticle(owner.article));
		NBSActionInstrumentation.onClickEventExit();
	}
}
