/*
 * Handles a dialog click on the product edit screen by loading account information for the
 * activity's itemId. The result goes to an AccountInfoResultCallback built around this listener,
 * which reaches the screen through the activity field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountInfoClickListener implements CuttDialog.ClickListener {

    AccountInfoClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A new loader is built on each click from the application's model. The cast requires the
        // application context to be a ZhiyueApplication.
        AccountInfoLoader accountInfoLoader = new AccountInfoLoader(
                ((ZhiyueApplication)activity.getApplicationContext()).getModel());
        accountInfoLoader.loadAccountInfo(
                activity.itemId, new AccountInfoResultCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailEditActivity activity;
}
