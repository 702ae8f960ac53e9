package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Shares the post from the other style of action bar.
 */
@NBSInstrumented
class AltShareClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;

	AltShareClickListener(BasePostsViewHolder owner, Context context) {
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
