/*
 * Handles the AppStartup returned when switching to the account of the verified phone. Success
 * requires no error, a non-null startup, result 0 and auth 0. The user's vip flag is then copied
 * into user settings, redirects are enabled, the vip status is refreshed if present, an optional
 * message is shown and the activity finishes with a true result. Otherwise a message is shown,
 * preferring the exception message over the startup's own.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SwitchAccountCallback implements AsyncQueryTask.Callback {
	private final VipTougaoBindPhoneVerifyActivity activity;
	private final boolean showSwitchToast;

	SwitchAccountCallback(VipTougaoBindPhoneVerifyActivity activity, boolean showSwitchToast) {
		this.activity = activity;
		this.showSwitchToast = showSwitchToast;
	}

	@Override
	public void handle(Exception error, Object result, int requestId) {
		onSwitchAuthResult(error, (AppStartup)result, requestId);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onSwitchAuthResult(Exception error, AppStartup startup, int requestId) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (error == null && null != startup && startup.getResult() == 0
				&& startup.getAuth() == 0) {
			UserSettings s = activity.app.getUserSettings();
			// The vip flag is read from the model's current user once the switch has succeeded, so
			// the settings follow that user.
			if (activity.app.getModel().getUser().isVip()) {
				s.setVip(true);
			} else {
				s.setVip(false);
			}
			activity.app.setRedirectEnabled(true);
			if (activity.app.getVipStatus() != null)
				activity.app.getVipStatus().refresh();

			if (showSwitchToast)
				activity.showMessage("切换到当前手机用户");
			activity.finishWithResult(true);
		} else {
			final String msg;
			if (error != null)
				msg = error.getMessage();
			else if (error == null && startup != null && !StringUtils.isBlank(startup.getMessage()))
				msg = startup.getMessage();
			else
				msg = "";
			activity.showMessage(msg);
		}
	}

}
