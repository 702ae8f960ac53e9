/*
 * Click handler for a single feed item: it hands the item's link first to the controller's
 * handleLink, then to LinkJumper to open it from the controller's activity, all inside
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 信息流条目点击跳转onclick
 */
@NBSInstrumented
class MixFeedClickListener implements CuttDialog.ClickListener {
	/**
	 * Set at construction, so each feed item gets its own listener, and its link is read when the
	 * click happens.
	 */
	final MixFeedItemBvo feedItem;

	MixFeedClickListener(DistrictMenuWithFeedController controller, MixFeedItemBvo feedItem) {
		this.controller = controller;
		this.feedItem = feedItem;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		controller.handleLink(feedItem.getLink());
		LinkJumper.jump(controller.getActivity(), feedItem.getLink());
		NBSActionInstrumentation.onClickEventExit();
	}

	final DistrictMenuWithFeedController controller;
}
