/*
 * Click handler for one product in a topic row. It opens that product's service detail page,
 * passing null and the product id, and logs the click as a home-page service call.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductItemClickListener implements View.OnClickListener {
	private final CallHomeView.TopicListAdapter holder;
	private final SpCallHomeTopic.DataEntity.ProductListEntity product;
	private final int position;

	ProductItemClickListener(CallHomeView.TopicListAdapter holder,
			SpCallHomeTopic.DataEntity.ProductListEntity product, int position) {
		this.holder = holder;
		this.product = product;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		ServiceDetailInfoActivity.start(holder.owner.activity,
				null, product.getProductId());
		// Logged after the detail page is started, with the product id as target. The rank is
		// position + 1, so the item at position 2 is logged as 3, and the log sits inside the
		// instrumentation enter and exit calls.
		Analytics.track(ActionLogs.newLog(
				ActionLogs.ActionLocation.HOME_PAGE,
				product.getProductId(),
				position + 1, ActionLogs.ActionType.CALL_SERVICE));
		NBSActionInstrumentation.onClickEventExit();
	}
}
