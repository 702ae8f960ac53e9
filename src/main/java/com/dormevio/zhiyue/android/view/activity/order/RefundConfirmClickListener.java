/*
 * Runs when the user confirms the refund dialog on the detail screen. It shows a loading message
 * and sends a refund request for the activity's order id through a new AccountInfoLoader, and the
 * activity's ActionCallback reports the shop-refund success text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundConfirmClickListener implements CuttDialog.ClickListener {
    final RefundClickListener parent;
    RefundConfirmClickListener(RefundClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.activity.showLoading(R.string.order_dealing_refund_text);
        AccountInfoLoader asyncQueryTask = new AccountInfoLoader(
                ((ZhiyueApplication) parent.activity.getApplication()).getModel());
        // Both middle arguments are empty strings, as in the refund call made by
        // RefundToShopConfirmClickListener.
        asyncQueryTask.refund(
                parent.activity.orderId, "", "", parent.activity.new ActionCallback(R.string.order_refund_success_from_shop));
        NBSActionInstrumentation.onClickEventExit();
    }
}
