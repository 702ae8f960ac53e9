/*
 * Click handler that opens the owning holder's current article in its detail view, with the flag
 * set to false.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post from its edit row, where the author changes it.
 */
@NBSInstrumented
class EditClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;

	EditClickListener(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// owner.article is read at tap time, so it follows whichever post the holder is bound to
		// then.
		owner.openArticleDetail(context, owner.article, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
