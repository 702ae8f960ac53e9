/*
 * Sends the set-top request with flag false for the edit screen's item, using itemId and
 * orderProductId. UntopResultCallback, built around this listener, shows progress and reports the
 * outcome. It matches TopClickListener except for the flag and the callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopClickListener implements View.OnClickListener {

    UntopClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A new loader is built on each click from the application's model.
        AccountInfoLoader accountInfoLoader = new AccountInfoLoader(
                ((ZhiyueApplication)activity.getApplicationContext()).getModel()
        );
        accountInfoLoader.setTop(
                activity.itemId,
                activity.orderProductId,
                false,
                new UntopResultCallback(this)
        );
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailEditActivity activity;
}
