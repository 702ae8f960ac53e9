/*
 * Click handler that first dismisses its dialog and then passes the clicked view to the click
 * listener, if one was supplied, all between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissAndNotifyListener implements View.OnClickListener {
	final Dialog dialog;
	final CuttDialog.ClickListener clickListener;

	DismissAndNotifyListener(Dialog dialog,
			CuttDialog.ClickListener clickListener) {
		this.dialog = dialog;
		this.clickListener = clickListener;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The listener runs only after dismiss() has been called, so it cannot keep the dialog
		// open.
		dialog.dismiss();
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
