/*
 * Click handler that dismisses the dialog it holds; TimePickerHelper puts it on the full-screen
 * lay_time_picker layout, so a tap on that area closes the dialog without choosing a time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogDismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();

	}
}
