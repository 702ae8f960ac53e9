/*
 * Opens ProductRecommendActivity for the product held in the adapter's activity as
 * selectedProduct.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    RecommendClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The id comes from selectedProduct, not from the tapped view, so that field must already
        // hold the intended product.
        ProductRecommendActivity.start(adapter.activity.getActivity(), adapter.activity.selectedProduct.getId());
        NBSActionInstrumentation.onClickEventExit();
    }

}
