/*
 * Handles the tap that brings all checked products back online. It collects the positions marked
 * true in the static selection, maps each product's id to its item id, and calls
 * AccountInfoLoader.setProductsOffline with false and an OnlineCallback. When nothing is checked
 * it shows a toast instead.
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
class OnlineSelectedListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    OnlineSelectedListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // collect the positions of all checked products
        List<Integer> products = new ArrayList<Integer>();
        // Each key is a position in activity.productList, and only entries whose value is true are
        // kept.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            boolean flag = entry.getValue();
            int key = entry.getKey();
            if (flag) {
                products.add(key);
            }
        }
        if (products.size() > 0) {
            Map<String, String> productMap = new HashMap<String, String>();
            for (Integer i : products) {
                // Unlike the offline path, no editable check is made, so every checked product is
                // sent.
                productMap.put(activity.productList.get(i).getId(),
                        activity.productList.get(i).getItemId());
            }
            // This is the same method the offline listener uses; the false flag reverses the
            // action.
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel()).setProductsOffline(
                    productMap, false, new OnlineCallback(this));
        } else {
            activity.showToast(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
