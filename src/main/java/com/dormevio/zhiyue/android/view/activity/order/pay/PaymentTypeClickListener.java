/*
 * Click listener that switches PaymentPatternActivity back to its payment type list. It sets the
 * title to payment_type, shows typeListLayout and hides typeDetailLayout with GONE, so only the
 * list takes up space.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentTypeClickListener implements View.OnClickListener {
    final PaymentPatternActivity activity;

    PaymentTypeClickListener( PaymentPatternActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.titleView.setText( activity.getString( R.string.payment_type ) );
        activity.typeListLayout.setVisibility( View.VISIBLE );
        activity.typeDetailLayout.setVisibility( View.GONE );
        NBSActionInstrumentation.onClickEventExit();
    }
}
