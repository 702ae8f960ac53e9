/*
 * Handles the verify button. The phone is read and normalized, then the code is read. If either
 * fails its format check, the method shows that field's own error message, tracks a CHECKIDENTIFY
 * format error and returns. With both valid, an ActionMessageHelper on the app model calls
 * verifyPhone with an empty third argument. It passes a CheckVerifyCallback holding this listener
 * plus the phone and code, so the callback can reach the activity and pass the same values to
 * onVerifyPassed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {
	/**
	 * Package-visible so CheckVerifyCallback can reach the activity through this listener.
	 */
	final VipTougaoBindPhoneVerifyActivity activity;

	VerifyPhoneClickListener(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);

		String phone = ((AutoHideSoftInputEditView) activity
				.findViewById(R.id.phone_num_new)).getText().toString();
		phone = KeyboardUtils2.normalizePhone(phone);
		if (!StringUtils.isMobileNumber(phone)) {
			activity.showMessageById(R.string.error_mobile_num_format);
            Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.CHECKIDENTIFY, "", TrackingHelper.StatConstants.FORMAT_ERROR_CODE));
			// Each early return closes the instrumentation itself, because the exit call at the
			// end of the method is skipped.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		String verifyCode = ((AutoHideSoftInputEditView) activity
				.findViewById(R.id.input_verify_code)).getText().toString();

		if (!StringUtils.isVerifyCode(verifyCode)) {
			activity.showMessageById(R.string.error_verify_code_format);
            Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.CHECKIDENTIFY, "", TrackingHelper.StatConstants.FORMAT_ERROR_CODE));
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		ActionMessageHelper helper = new ActionMessageHelper(
				activity.app.getModel());
		helper.verifyPhone(phone, verifyCode, "", new CheckVerifyCallback(this, phone, verifyCode));
		NBSActionInstrumentation.onClickEventExit();

	}
}
