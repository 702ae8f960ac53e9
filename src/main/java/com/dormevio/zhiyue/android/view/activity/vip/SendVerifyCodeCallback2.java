/*
 * Handles the result of a verification SMS request for one phone number. onBegin shows the header
 * progress and makes the send layout unclickable while the request runs. The result restores both
 * and always increments the activity's pendingAction, which SendCodeClickListener reads to offer
 * the resend dialog. On success the code field gets focus, the phone is stored as currentPhoneNum,
 * the send time is saved per phone and a 60-second wait starts; on failure a message is shown and
 * the wait is reset. Each result is tracked as a GETIDENTIFY event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Calendar;

class SendVerifyCodeCallback2 implements AsyncQueryTask.Callback {
	private final String phone;
	private final VipTougaoBindPhoneVerifyActivity activity;

	SendVerifyCodeCallback2(VipTougaoBindPhoneVerifyActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void handle(Exception error, Object result, int requestId) {
		onSendCodeResult(error, (VoSendSmsResult)result, requestId);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lay_verify_send).setClickable(false);
	}

	public void onSendCodeResult(Exception error, VoSendSmsResult meta, int requestId) {
		activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.lay_verify_send).setClickable(true);
		// This runs on failure too, so after a failed first attempt the next send click can offer
		// the resend dialog if a Sina key is set.
		activity.pendingAction++;
		// A result of 79 is handled the same way as 0.
		if (error == null && meta != null && (meta.getResult() == 0 || meta.getResult() == 79)) {

			// 显示验证码发送等待周期
			EditText edtVerify = (EditText) activity.findViewById(R.id.input_verify_code);
			edtVerify.requestFocus();
			KeyboardUtils2.switchSoftInput((EditText) activity.findViewById(R.id.input_verify_code),
					activity.getActivity(), false);

			activity.currentPhoneNum = phone;
			Calendar c = Calendar.getInstance();
			long lastSendSmsTime = c.getTimeInMillis();
			// Stores the current time in milliseconds since the epoch, keyed by the phone that was
			// just sent to.
			activity.app.getUserSettings().setLastSmsTime(phone, lastSendSmsTime);
			activity.updateWaitSeconds(60);
		} else {
			final String msg;
			if (meta != null && StringUtils.isNotBlank(meta.getMessage()))
				msg = meta.getMessage();
			else if (error != null)
				msg = error.getMessage();
			else
				msg = activity.getString(R.string.error_unknown);
			activity.showMessage(msg);

			activity.resetWaitSeconds();
		}

		Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.GETIDENTIFY, "", meta != null ? ""
				+ meta.getResult() : TrackingHelper.StatConstants.UNKNOWN_ERROR_CODE));

	}

}
