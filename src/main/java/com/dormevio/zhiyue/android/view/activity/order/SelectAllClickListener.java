/*
 * Select-all handler that reads the check_order_edit checkbox and writes that value for every
 * position of the refreshed product list into the shared selectedStates map, then hands the map to
 * the adapter and redraws.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectAllClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    SelectAllClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        boolean isChecked = ((CheckBox) activity.findViewById(R.id.check_order_edit)).isChecked();
        // The list is re-read first so the loop covers the current item count; e.g. 4 items set
        // positions 0 to 3.
        activity.productList = activity.productSource.getItems();
        int i;
        if (isChecked) {
            for (i = 0; i < activity.productList.size(); i++) {
                ShopProductListActivity.selectedStates.put(i, true);
            }
            // The adapter gets the same map object, so it and DeleteClickListener read one shared
            // selection.
            activity.productAdapter.checkStates = ShopProductListActivity.selectedStates;
            activity.productAdapter.notifyDataSetChanged();
        } else {
            for (i = 0; i < activity.productList.size(); i++) {
                ShopProductListActivity.selectedStates.put(i, false);
            }
            activity.productAdapter.checkStates = ShopProductListActivity.selectedStates;
            activity.productAdapter.notifyDataSetChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
