/*
 * Dialog click listener that lets the controller handle a feed item's link and then opens that
 * link in the controller's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements CuttDialog.ClickListener {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final MixFeedItemBvo feedItem;

	LinkClickListener(DistrictMenuWithFeedController controller,
			MixFeedItemBvo mixFeedItemBvo) {
		this.controller = controller;
		feedItem = mixFeedItemBvo;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket both the link handling and the jump, so the performance
		// agent sees the whole click.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// handleLink runs before LinkJumper.jump; keep this order.
		controller.handleLink(feedItem.getLink());
		LinkJumper.jump(controller.getActivity(), feedItem.getLink());
		NBSActionInstrumentation.onClickEventExit();
	}
}
