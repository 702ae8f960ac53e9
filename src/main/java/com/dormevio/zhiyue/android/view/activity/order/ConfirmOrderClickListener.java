/*
 * Click handler on the order detail screen that hides the soft keyboard and opens the order-close
 * dialog for the current order. It passes a ConfirmOrderCallback built on itself, so a
 * cancellation comes back to the same activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    ConfirmOrderClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideSoftInput(activity.cancelButton);
        KeyboardUtils2.hideSoftInput(activity.confirmButton);
        // The dialog gets the activity's current order, and ConfirmOrderCallback reaches the
        // activity through this listener.
        new OrderCloseDialog(activity.getActivity(), activity.order, new ConfirmOrderCallback(this)).show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
