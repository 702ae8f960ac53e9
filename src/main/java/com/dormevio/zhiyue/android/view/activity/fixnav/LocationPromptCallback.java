/*
 * On confirm, builds a new LocationHelper for the activity, hooks a LocationCallback to it and
 * starts locating. The work sits between the NBS instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm of the location prompt: locates the device once and reports the fix ("startup")
 * through LocationCallback.
 */
@NBSInstrumented
class LocationPromptCallback implements CuttDialog.ClickListener {
	final FixNavActivity activity;

	LocationPromptCallback(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		LocationHelper locationHelper = new LocationHelper(activity);
		// The callback is attached before locating starts, so the helper has somewhere to report
		// the fix.
		locationHelper.setCallback(new LocationCallback(activity));
		locationHelper.startLocating();
		NBSActionInstrumentation.onClickEventExit();
	}
}
