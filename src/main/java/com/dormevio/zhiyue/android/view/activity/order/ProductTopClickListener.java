/*
 * Click handler for the selected product. It refuses with a toast when the product is not
 * editable; otherwise it calls updateProductState with true and a ProductPutawayCallback bound to
 * the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 置顶商品（单个）
 *
 */
@NBSInstrumented
class ProductTopClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter holder;

	ProductTopClickListener(ShopProductListActivity.ProductAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v1) {
		NBSActionInstrumentation.onClickEventEnter(v1, this);
		// The early return still calls onClickEventExit, so each enter call is matched by an exit.
		if (!holder.activity.selectedProduct.isProductEditable()) {
			holder.activity.showToast(R.string.product_can_not_pin);
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		// One-entry map from the selected product's id to its item id. Unlike
		// ProductPutawayClickListener, no label changes before the result arrives;
		// ProductPutawayCallback sets it on success.
		Map<String, String> productIds = new HashMap<String, String>();
		productIds.put(holder.activity.selectedProduct.getId(), holder.activity.selectedProduct.getItemId());
		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) holder.activity.getApplicationContext()).getModel());
		loader.updateProductState(productIds, true, new ProductPutawayCallback(this, v1));
		NBSActionInstrumentation.onClickEventExit();

	}
}
