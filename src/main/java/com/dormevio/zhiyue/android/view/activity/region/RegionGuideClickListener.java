/*
 * Handles a tap on the search guide row of RegionListAdapter2 by building a RegionSearchDialog
 * from the adapter's inflater, application and activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionGuideClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		RegionSearchDialog dialog = new RegionSearchDialog(adapter.inflater,
				adapter.app, adapter.activity);
		// The dialog gets the adapter's FeedFilter callback and the region id that is selected at
		// the moment of the tap.
		dialog.show(adapter.callback, adapter.selectedRegionId);
		NBSActionInstrumentation.onClickEventExit();
	}

	RegionGuideClickListener(RegionListAdapter2 adapter) {
		this.adapter = adapter;
	}

	final RegionListAdapter2 adapter;
}
