/*
 * Click handler that closes the region search dialog: each click dismisses the dialog it was built
 * with, and the dismissal sits between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
	final RegionSearchDialog controller;
	final Dialog dialog;

	CancelClickListener(RegionSearchDialog regionSearchDialog, Dialog dialog) {
		this.controller = regionSearchDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
