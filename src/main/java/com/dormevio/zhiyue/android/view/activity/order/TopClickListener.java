/*
 * Sends a set-top request with flag true for the edit screen's item, using itemId and
 * orderProductId. TopResultCallback, built around this listener, shows progress and reports the
 * outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopClickListener implements View.OnClickListener {

    TopClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A new loader is made on each click from the application's model.
        AccountInfoLoader accountInfoLoader = new AccountInfoLoader(
                ((ZhiyueApplication)activity.getApplicationContext()).getModel());
        accountInfoLoader.setTop(
                activity.itemId,
                activity.orderProductId, true, new TopResultCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailEditActivity activity;
}
