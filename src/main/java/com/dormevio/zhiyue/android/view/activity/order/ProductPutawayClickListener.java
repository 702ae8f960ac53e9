/*
 * Click handler that sends a state change for the selected product. It builds a one-entry map from
 * the product's id to its item id, calls AccountInfoLoader.updateProductState with false and a
 * ProductOnlineCallback bound to the clicked view, and then relabels that view straight away.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 上架该商品
 * 
 */
@NBSInstrumented
class ProductPutawayClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter holder;

	ProductPutawayClickListener(ShopProductListActivity.ProductAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v1) {
		NBSActionInstrumentation.onClickEventEnter(v1, this);
		Map<String, String> productIds = new HashMap<String, String>();
		// selectedProduct must be non-null at click time; its id is the map key and its item id is
		// the value.
		productIds.put(holder.activity.selectedProduct.getId(), holder.activity.selectedProduct.getItemId());
		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) holder.activity.getApplicationContext()).getModel());
		loader.updateProductState(productIds, false, new ProductOnlineCallback(this, v1));
		TextView textView = (TextView) v1.findViewById(R.id.text_product_putaway);
		// The label changes to btn_product_putaway at once, before the request completes. On
		// success ProductOnlineCallback replaces it with btn_product_undercarriage; on failure
		// this label stays.
		textView.setText(R.string.btn_product_putaway);
		NBSActionInstrumentation.onClickEventExit();

	}

}
