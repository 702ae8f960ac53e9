/*
 * Click handler that opens ShopProductApplyClipActivity for a result, for the product currently
 * selected in the owning ShopProductListActivity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 申请活动
 *
 */
@NBSInstrumented
class ApplyClipClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter holder;

	ApplyClipClickListener(ShopProductListActivity.ProductAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Passes the selected product's id, the list activity's onlinePayEnable flag, the constant
		// 3, and whether the product's type equals 2; selectedProduct must be non-null at click
		// time.
		ShopProductApplyClipActivity.startForResult(holder.activity.getActivity(), holder.activity.selectedProduct.getId(), holder.activity.onlinePayEnable,
				3, holder.activity.selectedProduct.getType() == 2);
		NBSActionInstrumentation.onClickEventExit();
	}

}
