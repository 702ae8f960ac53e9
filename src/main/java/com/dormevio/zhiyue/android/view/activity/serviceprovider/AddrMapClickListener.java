/*
 * Opens the map-based address screen when the map entry is tapped. It passes the host activity and
 * request code 1 to ServiceProductEditAddrMapActivity.startWithLocationCheck between the paired
 * instrumentation calls, and keeps no state beyond the activity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 服务商 地址选择
 */
@NBSInstrumented
class AddrMapClickListener implements View.OnClickListener {

    final ServiceProductEditAddrActivity activity;

    AddrMapClickListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        ServiceProductEditAddrMapActivity.startWithLocationCheck(activity.getActivity(), 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
