/*
 * Handles the tap that unpins the checked products. It collects the positions marked true in the
 * static selection and picks a call by their number. A single product goes through setProductTop
 * with false and UntopSingleCallback. Two or more go through setProductsTop with false, an
 * id-to-item-id map and UntopMultiCallback. With nothing checked it shows a toast.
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
class UntopSelectedListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    UntopSelectedListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // collect the positions of all checked products
        List<Integer> products = new ArrayList<Integer>();
        // Keys are positions in activity.productList, and only entries whose value is true become
        // part of the request.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            boolean flag = entry.getValue();
            int key = entry.getKey();
            if (flag) {
                products.add(key);
            }
        }
        if (products.size() > 0) {
            // The single call sends activity.itemId, while the batch call sends each product's own
            // item id.
            if (products.size() == 1) {
                for (Integer i : products) {
                    // With exactly one position the loop runs once and sets selectedProduct, which
                    // the call below reads for its id.
                    activity.selectedProduct = activity.productList.get(i);
                }
                new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel())
                        .setProductTop(activity.itemId, activity.selectedProduct.getId(), false,
                                new UntopSingleCallback(this));
            } else {
                Map<String, String> productMap = new HashMap<String, String>();
                for (Integer i : products) {
                    // A repeated product id overwrites the earlier item id in the map.
                    productMap.put(activity.productList.get(i).getId(),
                            activity.productList.get(i).getItemId());
                }
                // The flag false unpins the products; TopSelectedListener sends true to the same
                // method.
                new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel())
                        .setProductsTop(productMap, false, new UntopMultiCallback(this));
            }
        } else {
            activity.showToast(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
