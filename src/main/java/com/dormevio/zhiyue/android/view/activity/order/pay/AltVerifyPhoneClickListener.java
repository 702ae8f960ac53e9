/*
 * Dialog click handler that opens ShopAccountVerifyPhoneActivity from the card-bind screen,
 * passing 2 where VerifyPhoneClickListener passes 1, with the instrumentation enter and exit calls
 * around the launch.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AltVerifyPhoneClickListener implements CuttDialog.ClickListener {

    final ShopAccountCardBindActivity activity;

    AltVerifyPhoneClickListener( ShopAccountCardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountVerifyPhoneActivity.start( activity.getActivity(), 2 );
        NBSActionInstrumentation.onClickEventExit();
    }
}
