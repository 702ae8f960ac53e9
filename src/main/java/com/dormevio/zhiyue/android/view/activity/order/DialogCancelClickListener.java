/*
 * Click handler that dismisses the dialog it was built with; TimePickerHelper puts it on the
 * picker's cancel button, so cancelling never reaches the TimePickerCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogCancelClickListener implements View.OnClickListener {
	final Dialog dialog;

	DialogCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();

	}
}
