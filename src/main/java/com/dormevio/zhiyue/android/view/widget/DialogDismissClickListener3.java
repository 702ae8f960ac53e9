/*
 * Dismisses the given dialog on any click of the view it is attached to, between the NBS
 * instrumentation hooks; ImagePreviewDialog attaches it to the preview's root layout, so a tap
 * around the pager closes the preview.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogDismissClickListener3 implements OnClickListener {
	final Dialog dialog;

	DialogDismissClickListener3(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
