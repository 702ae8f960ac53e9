/*
 * Reports the outcome of a password-setting action to the bind-phone activity. onBegin shows the
 * header progress, and both result paths hide it again. Each path finishes the activity with a
 * true result when the code or result field is 0 and shows an error message otherwise. handle
 * prefers the server message, then the exception message, then a generic string, and tracks a
 * SETPASSWD event. handleStartup, for AppStartup results, never uses the exception message and
 * tracks nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;

class SetPasswordCallback implements ActionMessageHelper.Callback {
	private final VipTougaoBindPhoneVerifyActivity activity;

	SetPasswordCallback(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception error, ActionMessage result) {
		activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

		// Success needs no exception, a non-null result and code 0; anything else, including a
		// null result with no error, takes the message path.
		if (error == null && result != null && result.getCode() == 0) {

			activity.finishWithResult(true);
		} else {
			final String msg;
			if (result != null && StringUtils.isNotBlank(result.getMessage()))
				msg = result.getMessage();
			else if (error != null)
				msg = error.getMessage();
			else
				msg = activity.getString(R.string.error_unknown);
			activity.showMessage(msg);
		}

		Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.SETPASSWD, "",
				result != null ? "" + result.getCode() : TrackingHelper.StatConstants.UNKNOWN_ERROR_CODE));
	}

	@Override
	public void handleStartup(Exception error, AppStartup result) {
		activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		if (error == null && result != null && result.getResult() == 0) {
			activity.finishWithResult(true);
		} else {
			final String msg;
			if (result != null && StringUtils.isNotBlank(result.getMessage()))
				msg = result.getMessage();
			else
				msg = activity.getString(R.string.error_unknown);
			activity.showMessage(msg);
		}
	}
}
