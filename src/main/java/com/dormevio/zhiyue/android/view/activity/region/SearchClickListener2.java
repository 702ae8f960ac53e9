/*
 * Click handler for the adapter's search header row. Each tap builds a new RegionSearchDialog from
 * the adapter's inflater, app and activity. It then shows the dialog with the adapter's FeedFilter
 * and current region id.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener2 implements View.OnClickListener {
    final PortalRegionAdapter adapter;

    SearchClickListener2(PortalRegionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        RegionSearchDialog regionSearchDialog = new RegionSearchDialog(adapter.inflater,
                adapter.app, adapter.activity);
        regionSearchDialog.show(adapter.contextProvider, adapter.currentRegionId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
