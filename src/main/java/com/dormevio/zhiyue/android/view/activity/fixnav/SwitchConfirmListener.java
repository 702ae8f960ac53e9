/*
 * On confirm, logs a view event for the push-notification guide window. It then marks the
 * notification-switch prompt as clicked in user settings and opens the system notification
 * settings.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm button of the general notification-switch dialog: logs the view, records the click and
 * opens the system notification settings.
 */
@NBSInstrumented
class SwitchConfirmListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
	final FixNavActivity activity;

	SwitchConfirmListener(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The view event is logged before the try block, so it is recorded even when the later
		// steps fail.
		new ActionLogger().logView(ActionLogger.ShareSource.TOAST, "", "", ActionLogger.ClickEvent.WINDOW, ActionLogger.ClickTarget.PUSH_NOTIFY_GUIDE, "", "");
		try {
			// Marking the click comes first in the try block. If it throws, the settings screen is
			// not opened, and the exception is only logged.
			ZhiyueApplication.getInstance().getUserSettings().setNotificationSwitchRedPacketClicked();
			KeyboardUtils.openNotificationSettings(activity);
		} catch (Exception e) {
			Logger.e("FixNavActivity", "openNotificationSettings error ", e);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
