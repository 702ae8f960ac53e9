/*
 * Add-button handler that opens an OrderGroupItemHolder built from the activity's item id, shop
 * details and filter parameter, anchored at lay_btn_add.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductAddClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    ProductAddClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A new holder is built on each click, so it takes the activity's field values as they are
        // at that moment.
        new OrderGroupItemHolder(activity.getActivity(), activity.itemId, activity.shopId, activity.shopName, activity.shopDescription, activity.shopImageId, activity.shopCategory, activity.filterParam).showAtAnchor(activity.findViewById(R.id.lay_btn_add));
        NBSActionInstrumentation.onClickEventExit();
    }
}
