/*
 * Closes the activity's exposure popup on click, with the work wrapped in the enter and exit calls
 * of a performance-monitoring agent.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
	final SecondHandSaleTougaoActivity activity;

	DismissClickListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the dismiss so the agent can time the click, so keep
		// them paired.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.exposurePopup.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
