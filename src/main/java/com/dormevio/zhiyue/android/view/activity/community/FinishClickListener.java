/*
 * Finishes the button bar's activity when its left button is tapped, wrapping the call in click
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

	final ButtonBar buttonBar;

	FinishClickListener(ButtonBar buttonBar) {
		this.buttonBar = buttonBar;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		buttonBar.activity.finish();
		NBSActionInstrumentation.onClickEventExit();
	}
}
