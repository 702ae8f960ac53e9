/*
 * Handles a tap on one filter option by applying the selection, closing the dialog and animating
 * the arrow closed.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
	
	final CommunityFilterController controller;
	final int position;
	
	ItemClickListener(CommunityFilterController controller, int position) {
		this.controller = controller;
		this.position = position;
	}
	

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Selecting before closing updates currentIndex, so this option is highlighted the next
		// time the dialog opens; reset is always false here.
		controller.selectFilter(position, false);
		controller.dialog.cancel();
		controller.updateArrow(false);
		NBSActionInstrumentation.onClickEventExit();
	}

};
