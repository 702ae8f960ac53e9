/*
 * Closes the card-binding screen when the dialog reports a click. The finish call sits between the
 * click-instrumentation enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardBindCancelListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
    final ShopAccountCardBindActivity cardBindActivity;

    CardBindCancelListener(ShopAccountCardBindActivity activity) {
	cardBindActivity = activity;
    }

    @Override
    public void onClick(View view) {
	NBSActionInstrumentation.onClickEventEnter(view, this);
	// The enter hook runs first and the exit hook last, so the timed click event covers the
	// finish.
	cardBindActivity.finish();
	NBSActionInstrumentation.onClickEventExit();
    }
}
