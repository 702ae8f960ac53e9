/*
 * Opens the region list for request code 9, passing the adapter's current region id.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the region list for request 9, which MoreModule.onActivityResult hands back to the
 * adapter.
 */
@NBSInstrumented
class RegionViewClickListener implements View.OnClickListener {
    final MoreModule.MoreAdapter adapter;

    RegionViewClickListener(MoreModule.MoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The adapter is held by reference, so the region id read here is the one current at tap
        // time. The null third argument is passed as is.
        PortalRegionListActivity.start(adapter.activity, 9, null, adapter.region.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
