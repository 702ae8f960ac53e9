/*
 * Click listener that dismisses the share-success dialog, with the dismiss call placed between the
 * instrumentation enter and exit hooks so the instrumentation library sees the whole handler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogCloseListener implements View.OnClickListener {
	final ShareSuccessDialog dialog;

	DialogCloseListener(ShareSuccessDialog shareSuccessDialog) {
		this.dialog = shareSuccessDialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
