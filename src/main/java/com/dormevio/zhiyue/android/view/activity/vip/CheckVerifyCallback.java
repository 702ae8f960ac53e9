/*
 * Receives the outcome of a phone-and-code verification request started by
 * VerifyPhoneClickListener and updates the bind-phone screen from it. onBegin hides the active
 * verify button, shows its disabled twin and shows the header progress. handle casts the result to
 * MemberVerifyMeta and passes it to onCheckVerifyResult, which restores those views. On success it
 * resets the wait countdown and reports the phone and code to the activity; otherwise it shows an
 * error message. Every result, whether it succeeds or fails, is tracked as a CHECKIDENTIFY auth
 * event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CheckVerifyCallback implements AsyncQueryTask.Callback {
	private final String phone;
	private final String verifyCode;
	private final VerifyPhoneClickListener verifyClickListener;

	CheckVerifyCallback(VerifyPhoneClickListener verifyClickListener, String phone, String verifyCode) {
		this.verifyClickListener = verifyClickListener;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}

	@Override
	public void handle(Exception error, Object result, int requestId) {
		// The cast expects the task to deliver a MemberVerifyMeta or null; any other type would
		// throw ClassCastException here.
		onCheckVerifyResult(error, (MemberVerifyMeta)result, requestId);
	}

	@Override
	public void onBegin() {
		verifyClickListener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);

		verifyClickListener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
		verifyClickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onCheckVerifyResult(Exception error, MemberVerifyMeta meta, int requestId) {
		verifyClickListener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
		verifyClickListener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
		verifyClickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

        // Success needs no exception, a non-null meta and code 0; the third argument to
        // onVerifyPassed is true only when the meta carries another user.
        if (error == null && meta != null && meta.getCode() == 0) {
			verifyClickListener.activity.resetWaitSeconds();
			verifyClickListener.activity.onVerifyPassed(phone, verifyCode, meta.getOthUser() != null);
		} else {
			// The message is chosen in this order: the server message if it is not blank, then the
			// exception message, then the generic unknown-error string.
			final String msg;
			if (meta != null && StringUtils.isNotBlank(meta.getMessage()))
				msg = meta.getMessage();
			else if (error != null)
				msg = error.getMessage();
			else
				msg = verifyClickListener.activity.getString(R.string.error_unknown);
			verifyClickListener.activity.showMessage(msg);
		}
        // The tracked code is the meta's code as a string, for example "0" on success, or
        // UNKNOWN_ERROR_CODE when no meta came back at all.
        Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.CHECKIDENTIFY, "", meta != null ? "" + meta.getCode() : TrackingHelper.StatConstants.UNKNOWN_ERROR_CODE));
	}

}
