/*
 * Confirm-button handler of the vivo notification dialog. It records in UserSettings that the
 * dialog was acted on, then tries to open the system notification settings, so the stored flag is
 * what keeps the dialog from coming back.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm button of the vivo notification dialog. Marks it clicked, so showVivoNotifi never shows
 * it again, then opens the system notification settings.
 */
@NBSInstrumented
class ClickListenerVivo implements CuttDialog.ClickListener {
	final FixNavActivity activity;
	final UserSettings userSettings;

	ClickListenerVivo(FixNavActivity activity, UserSettings userSettings) {
		this.activity = activity;
		this.userSettings = userSettings;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Set before the attempt, so the flag is saved even if opening the settings fails.
		userSettings.setVivoNotificationClicked(true);
		// Any exception from opening the settings is logged rather than thrown, so the click
		// cannot crash the screen.
		try {
			KeyboardUtils.openNotificationSettings(activity);
		} catch (Exception e) {
			Logger.e("FixNavActivity", "vivo openNotificationSettings error ", e);
		}
		// Reached after a caught failure too, so every onClickEventEnter has a matching exit.
		NBSActionInstrumentation.onClickEventExit();
	}
}
