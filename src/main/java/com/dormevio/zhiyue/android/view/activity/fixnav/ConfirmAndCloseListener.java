/*
 * Confirm handler for the push-notification guide dialog. It logs a window view event, marks the
 * guide as both shown and confirmed in user settings, and then hides the keyboard.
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
class ConfirmAndCloseListener implements CuttDialog.ClickListener {
	final FixNavActivity activity;
	final UserSettings panel;

	ConfirmAndCloseListener(FixNavActivity activity, UserSettings panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		// The enter and exit hooks bracket the body for click instrumentation.
		NBSActionInstrumentation.onClickEventEnter(view, this);
		new ActionLogger().logView(ActionLogger.ShareSource.TOAST, "", "", ActionLogger.ClickEvent.WINDOW,ActionLogger.ClickTarget.PUSH_NOTIFY_GUIDE, "", "");
		// Unlike ConfirmDialogListener, this handler also marks the guide confirmed, not only
		// shown.
		panel.markGuideShown();
		panel.markGuideConfirmed();
		KeyboardUtils.hideKeyboard(activity);
		NBSActionInstrumentation.onClickEventExit();
	}
}
