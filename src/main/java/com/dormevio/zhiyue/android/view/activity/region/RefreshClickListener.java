/*
 * Click handler that calls load(true) on the PortalRegionListActivity it was built with. The call
 * sits between the instrumentation agent's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final PortalRegionListActivity activity;

    RefreshClickListener(PortalRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.load(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
