/*
 * Click handler for a help answer dialog that dismisses the Dialog it was constructed with. The
 * fragment reference is held alongside but not used in the click itself.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpDialogDismissClickListener implements View.OnClickListener {
	final HelpAnswerSuccessDialogFragment helpAnswerSuccessDialogFragment;
	final Dialog dialog;
	

	HelpDialogDismissClickListener(
			HelpAnswerSuccessDialogFragment helpAnswerSuccessDialogFragment,
			Dialog dialog) {
		this.helpAnswerSuccessDialogFragment = helpAnswerSuccessDialogFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		// Dismisses the stored dialog, not anything derived from the clicked view.
		dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
	}
}
