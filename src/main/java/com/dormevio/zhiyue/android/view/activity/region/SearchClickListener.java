/*
 * Runs a region search when the search control is clicked. It reads the dialog's regionCode and
 * result adapter at click time and always passes true as the force flag, between the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
	final RegionSearchDialog controller;
	final EditText input;

	SearchClickListener(RegionSearchDialog regionSearchDialog,
			EditText searchEdiText) {
		this.controller = regionSearchDialog;
		this.input = searchEdiText;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		controller.search(input, controller.regionCode, controller.resultAdapter, true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
