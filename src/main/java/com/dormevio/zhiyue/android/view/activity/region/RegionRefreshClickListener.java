/*
 * Dialog button handler for PortalRegionListActivity. It calls load(true), sets the region prompt
 * flag to false and the region load flag to true, each stored under the client device id. It
 * differs from RegionLoadClickListener only in those two true values.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionRefreshClickListener implements CuttDialog.ClickListener {

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.load(true);
		prefs.setRegionPromptFlag(((ZhiyueApplication) activity.getApplication())
				.getClientDeviceId(), false);
		// Storing true here is what separates this choice from the load button, which stores
		// false.
		prefs.setRegionLoadFlag(((ZhiyueApplication) activity.getApplication())
				.getClientDeviceId(), true);
		NBSActionInstrumentation.onClickEventExit();
	}

	RegionRefreshClickListener(PortalRegionListActivity activity,
			UserSettings prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}
	

	final PortalRegionListActivity activity;
	final UserSettings prefs;
}
