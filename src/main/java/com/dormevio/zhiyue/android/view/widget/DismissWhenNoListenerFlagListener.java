/*
 * Click handler that dismisses its dialog only when no click listener was supplied and
 * dismissOnNull is true. In every other case the click does nothing here, and this class never
 * calls the stored listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissWhenNoListenerFlagListener implements View.OnClickListener {
	final CuttDialog.ClickListener clickListener;
	final boolean dismissOnNull;
	final Dialog dialog;

	DismissWhenNoListenerFlagListener(CuttDialog.ClickListener clickListener,
			boolean dismissOnNull, Dialog dialog) {
		this.clickListener = clickListener;
		this.dismissOnNull = dismissOnNull;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// E.g. a null listener with the flag false leaves the dialog open, and so does any
		// non-null listener.
		if (clickListener == null && dismissOnNull) {
			dialog.dismiss();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
