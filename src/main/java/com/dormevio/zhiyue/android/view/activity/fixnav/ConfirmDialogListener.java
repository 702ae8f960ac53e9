/*
 * Dialog click handler for the push-notification guide. It logs a window view event, marks the
 * guide as shown in user settings and hides the keyboard, but it does not mark the guide
 * confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDialogListener implements CuttDialog.ClickListener {

	final FixNavActivity activity;
	final UserSettings panel;

	ConfirmDialogListener(FixNavActivity activity, UserSettings panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// This is the same log event that ConfirmAndCloseListener sends, so both handlers report
		// the same view.
		new ActionLogger().logView(ActionLogger.ShareSource.TOAST, "", "", ActionLogger.ClickEvent.WINDOW,ActionLogger.ClickTarget.PUSH_NOTIFY_GUIDE, "", "");
		panel.markGuideShown();
		KeyboardUtils.hideKeyboard(activity);
		NBSActionInstrumentation.onClickEventExit();
	}
}
