/*
 * Click handler that first forwards the clicked view to the click listener if one is set, then
 * dismisses the dialog regardless, all inside the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NotifyIfSetThenDismissListener implements View.OnClickListener {
	final CuttDialog.ClickListener clickListener;
	final Dialog dialog;

	NotifyIfSetThenDismissListener(CuttDialog.ClickListener clickListener,
			Dialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		// The listener runs before dismiss() is called; a null listener just means the click
		// closes the dialog.
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

}
