/*
 * Unpins one product when tapped. It calls AccountInfoLoader.setProductTop with the activity's
 * itemId, the selectedProduct id and false, and an UntopItemCallback receives this listener and
 * the tapped view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopItemClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    UntopItemClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The product is taken from selectedProduct, so that field must name the row's product.
        // The view is passed on so the callback can relabel it.
        new AccountInfoLoader(((ZhiyueApplication) adapter.activity.getApplicationContext()).getAppModel()).setProductTop(
                adapter.activity.itemId, adapter.activity.selectedProduct.getId(), false, new UntopItemCallback(this, v));
        NBSActionInstrumentation.onClickEventExit();
    }

}
