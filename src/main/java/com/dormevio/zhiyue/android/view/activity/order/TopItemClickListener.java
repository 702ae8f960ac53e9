/*
 * Pins one product to the top when tapped. It calls AccountInfoLoader.setProductTop with the
 * activity's itemId, the selectedProduct id and true, and passes this listener and the tapped view
 * to a ProductTopCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopItemClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    TopItemClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The product is taken from selectedProduct rather than from the view; the view only goes
        // to the callback.
        new AccountInfoLoader(((ZhiyueApplication) adapter.activity.getApplicationContext()).getAppModel()).setProductTop(
                adapter.activity.itemId, adapter.activity.selectedProduct.getId(), true, new ProductTopCallback(this, v));
        NBSActionInstrumentation.onClickEventExit();
    }

}
