/*
 * Handles a tap on a post's agree button: AgreeToggle flips the post's agreed flag and starts the
 * server call, and then the owner holder redraws the button from the model.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Agrees to the row's post, or takes the agree back, and shows the new state at once.
 */
@NBSInstrumented
class AgreeClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;
	final MixFeedItemBvo model;

	AgreeClickListener(BasePostsViewHolder owner, Context context, MixFeedItemBvo model) {
		this.owner = owner;
		this.context = context;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls wrap the handler so the instrumentation agent can time the
		// click.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Redraws only when toggle returns true; a feed item that has no post is left as it was.
		if (AgreeToggle.toggle(owner, model))
			owner.bindAgreeButton(context, model);
		NBSActionInstrumentation.onClickEventExit();
	}
}
