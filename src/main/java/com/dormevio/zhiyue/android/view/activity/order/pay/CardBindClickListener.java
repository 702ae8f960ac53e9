/*
 * Forwards a tap to the card binding activity's bindCard, wrapped in the NBS click instrumentation
 * enter and exit calls so the library can record the action.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardBindClickListener implements View.OnClickListener {
    final ShopAccountCardBindActivity activity;
    CardBindClickListener(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.bindCard();
        NBSActionInstrumentation.onClickEventExit();
    }
}
