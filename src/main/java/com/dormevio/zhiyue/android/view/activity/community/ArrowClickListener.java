/*
 * Toggles the filter dialog when the anchor view is tapped, keeping the arrow animation in step
 * with the dialog state.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArrowClickListener implements View.OnClickListener {

	final CommunityFilterController filter;

	ArrowClickListener(CommunityFilterController filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// An open dialog is cancelled and the arrow animates closed; otherwise the dialog is shown
		// and the arrow animates open.
		if (filter.dialog.isShowing()) {
			filter.dialog.cancel();
			filter.updateArrow(false);
		} else {
			filter.dialog.show();
			filter.updateArrow(true);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
