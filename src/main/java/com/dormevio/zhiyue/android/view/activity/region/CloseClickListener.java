/*
 * Click handler that closes the region list screen by finishing the PortalRegionListActivity it
 * was built with. The finish call sits between the instrumentation agent's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final PortalRegionListActivity activity;

    CloseClickListener(PortalRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // finish() only schedules the teardown, so the exit call after it still runs.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
