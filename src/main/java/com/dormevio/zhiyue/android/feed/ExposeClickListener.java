/*
 * Click handler for a second-hand post's state button: it asks the owning holder to refresh the
 * state of the item with this id and passes along the button.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Exposes the second-hand post again; the button then shows the new state.
 */
@NBSInstrumented
class ExposeClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;
	final String itemId;
	final TextView button;

	ExposeClickListener(BasePostsViewHolder owner, Context context, String itemId, TextView button) {
		this.owner = owner;
		this.context = context;
		this.itemId = itemId;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The work and the button update happen in refreshBizState. The listener only carries the
		// context, item id and button captured when the row was bound.
		owner.refreshBizState(context, itemId, button);
		NBSActionInstrumentation.onClickEventExit();
	}
}
