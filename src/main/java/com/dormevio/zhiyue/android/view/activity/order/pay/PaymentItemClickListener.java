/*
 * Click listener bound to one payment row. A tap passes that row's AppPayItem id to
 * PaymentChannelManager.selectChannel, which rechecks every row, so the tapped channel becomes the
 * one getSelectedItem returns.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentItemClickListener implements View.OnClickListener {

    final AppPayItem         item;
    final PaymentChannelManager parent;

    PaymentItemClickListener( PaymentChannelManager parent, AppPayItem item ) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick( View v ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.selectChannel( item.getId() );
        NBSActionInstrumentation.onClickEventExit();
    }
}
