/*
 * Toggles the check state of one list position when it is tapped. The state is flipped in the
 * adapter's checkStates, and the map is handed with the product list to updateCheckStates.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ProductCheckClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;
    /**
     * The row position this listener toggles, fixed when the listener is built.
     */
    final int position;
    final List products;

    ProductCheckClickListener(ShopProductListActivity.ProductAdapter adapter,
                              int position, List products) {
        this.adapter = adapter;
        this.position = position;
        this.products = products;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The Boolean from get is unboxed, so this position must already have an entry in
        // checkStates.
        if (adapter.checkStates.get(position)) {
            adapter.checkStates.put(position, false);
            // Both branches pass the updated map and list to updateCheckStates.
            adapter.updateCheckStates(adapter.checkStates, products);
        } else {
            adapter.checkStates.put(position, true);
            adapter.updateCheckStates(adapter.checkStates, products);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
