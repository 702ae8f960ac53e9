/*
 * Click handler that calls the click listener with the clicked view and then dismisses the dialog,
 * between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NotifyAndDismissListener implements View.OnClickListener {
	final CuttDialog.ClickListener clickListener;
	final Dialog dialog;

	NotifyAndDismissListener(CuttDialog.ClickListener clickListener,
			Dialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The listener is required: a null one throws here before dismiss(), leaving the dialog
		// open.
		clickListener.onClick(v);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

}
