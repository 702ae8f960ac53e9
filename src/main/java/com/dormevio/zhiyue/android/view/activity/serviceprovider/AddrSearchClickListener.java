/*
 * Opens the address search screen when the search entry on the map screen is tapped. It passes the
 * host activity and request code 1 to ServiceProductEditAddrSearchActivity.startWithLocationCheck
 * between the paired instrumentation calls, and holds no state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址选择
 */
@NBSInstrumented
class AddrSearchClickListener implements View.OnClickListener {

    final ServiceProductEditAddrMapActivity activity;

    AddrSearchClickListener(ServiceProductEditAddrMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);

        ServiceProductEditAddrSearchActivity.startWithLocationCheck(activity.getActivity(), 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
