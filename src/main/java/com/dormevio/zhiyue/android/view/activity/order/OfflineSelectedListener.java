/*
 * Handles the tap that takes all checked products offline. It gathers the positions marked true in
 * ShopProductListActivity.selectedStates and maps each product's id to its item id. If every
 * checked product is editable, it sends the map to AccountInfoLoader.setProductsOffline with true,
 * and an OfflineCallback reports back to the activity. With nothing checked it only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class OfflineSelectedListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    OfflineSelectedListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // collect the positions of all checked products
        List<Integer> products = new ArrayList<Integer>();
        // Keys are positions in activity.productList, and entries whose value is false are
        // skipped.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            boolean flag = entry.getValue();
            int key = entry.getKey();
            if (flag) {
                products.add(key);
            }
        }
        // An empty list means nothing is checked, so no request is made.
        if (products.size() > 0) {
            Map<String, String> productMap = new HashMap<String, String>();
            for (Integer i : products) {
                String id = activity.productList.get(i).getId();
                String itemId = activity.productList.get(i).getItemId();
                // abort the whole request if any checked product is not editable
                if (!activity.productList.get(i).isProductEditable()) {
                    activity.showToast(R.string.product_can_not_pin);
                    // The early return must close the instrumentation event itself, because the
                    // exit call at the end of the method is not reached.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A repeated product id overwrites the earlier entry, so the map holds one item id
                // per product id.
                productMap.put(id, itemId);
            }
            // The request starts only after every checked product has passed the editable check.
            // The flag true selects going offline, and OnlineSelectedListener passes false to the
            // same method.
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel())
                    .setProductsOffline(productMap, true, new OfflineCallback(this));
        } else {
            activity.showToast(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
