/*
 * Handles the tap that pins the checked products to the top. It collects the positions marked true
 * in the static selection and picks a call by their number. A single product goes through
 * setProductTop with TopSingleCallback. Two or more go through setProductsTop with an
 * id-to-item-id map and TopMultiCallback. With nothing checked it only shows a toast.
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
class TopSelectedListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    TopSelectedListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // collect the positions of all checked products
        List<Integer> products = new ArrayList<Integer>();
        // Keys are positions in activity.productList, and positions whose value is false are
        // ignored.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            boolean flag = entry.getValue();
            int key = entry.getKey();
            if (flag) {
                products.add(key);
            }
        }
        if (products.size() > 0) {
            // The single call sends activity.itemId with the product id, while the batch call
            // takes each product's own item id from the map.
            if (products.size() == 1) {
                for (Integer i : products) {
                    // The list holds exactly one position here, so the loop runs once and stores
                    // that product in selectedProduct, which the call below reads.
                    activity.selectedProduct = activity.productList.get(i);
                }
                new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel())
                        .setProductTop(activity.itemId, activity.selectedProduct.getId(), true,
                                new TopSingleCallback(this));
            } else {
                Map<String, String> productMap = new HashMap<String, String>();
                for (Integer i : products) {
                    // A repeated product id overwrites the earlier item id in the map.
                    productMap.put(activity.productList.get(i).getId(),
                            activity.productList.get(i).getItemId());
                }
                // The flag true pins the products; UntopSelectedListener sends false to the same
                // method.
                new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getAppModel())
                        .setProductsTop(productMap, true, new TopMultiCallback(this));
            }
        } else {
            activity.showToast(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
