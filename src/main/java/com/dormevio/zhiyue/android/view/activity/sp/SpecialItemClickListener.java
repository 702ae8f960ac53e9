/*
 * Click handler for one product in a special grid. It opens the product's service detail page and
 * logs the click against the grid adapter's clip.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialItemClickListener implements View.OnClickListener {
	private final CallHomeView.SpecialGridAdapter holder;
	private final SpCallHomeSpecial.DataEntity.ProductListEntity product;
	private final int position;

	SpecialItemClickListener(CallHomeView.SpecialGridAdapter holder,
			SpCallHomeSpecial.DataEntity.ProductListEntity product, int position) {
		this.holder = holder;
		this.product = product;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		ServiceDetailInfoActivity.start(holder.owner.activity,
				null, product.getProductId());
		// Unlike the topic and headline handlers, this uses newClipLog keyed by the adapter's
		// clipId. The rank is 1-based, so position 0 logs 1, and the log is written after the
		// detail page has been started.
		Analytics.track(ActionLogs.newClipLog(holder.clipId, product.getProductId(),
				position + 1, ActionLogs.ActionType.CALL_SERVICE));
		NBSActionInstrumentation.onClickEventExit();
	}
}
