/*
 * Click handler that only dismisses its dialog, with no callback, between the instrumentation
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissOnlyAltListener implements View.OnClickListener {
	final Dialog dialog;

	DismissOnlyAltListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The clicked view is used only for instrumentation and does not affect the dismissal.
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

}
