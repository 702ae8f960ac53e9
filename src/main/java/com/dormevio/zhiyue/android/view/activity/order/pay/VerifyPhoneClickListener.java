/*
 * Click listener that opens ShopAccountVerifyPhoneActivity from the card-bind screen, passing 1
 * where AltVerifyPhoneClickListener passes 2, with the instrumentation enter and exit calls around
 * the launch.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {

    final ShopAccountCardBindActivity activity;

    VerifyPhoneClickListener( ShopAccountCardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountVerifyPhoneActivity.start( activity.getActivity(), 1 );
        NBSActionInstrumentation.onClickEventExit();
    }
}
