/*
 * Handles the send-code button on the bind-phone screen. It first calls switchSoftInput with true
 * on both input fields, then normalizes the phone. If the phone is not a mobile number it stops
 * with a format error event. A valid number then goes one of three ways: a verifyType of "1" opens
 * the activity's confirm dialog; a repeat request with a non-blank Sina key offers a two-button
 * dialog whose choices send type "1" or "0"; anything else sends the SMS at once with the
 * activity's verifyType.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener {
	/**
	 * Package-visible so FreeVoiceCodeListener and NormalCodeListener can reach the activity
	 * through this listener.
	 */
	final VipTougaoBindPhoneVerifyActivity activity;

	SendCodeClickListener(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		KeyboardUtils2.switchSoftInput(activity.findViewById(R.id.phone_num_new),
				activity.getActivity(), true);
		KeyboardUtils2.switchSoftInput(activity.findViewById(R.id.input_verify_code),
				activity.getActivity(), true);

		String phone = ((AutoHideSoftInputEditView) activity
				.findViewById(R.id.phone_num_new)).getText().toString();
		phone = KeyboardUtils2.normalizePhone(phone);
		if (!StringUtils.isMobileNumber(phone)) {
			activity.showMessageById(R.string.error_mobile_num_format);
            Analytics.track(TrackingHelper.StatConstants.authEvent(TrackingHelper.StatConstants.AuthResultType.GETIDENTIFY, "", TrackingHelper.StatConstants.FORMAT_ERROR_CODE));
			// The early return must call onClickEventExit itself, because the exit call at the end
			// of the method is skipped.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		if ("1".equalsIgnoreCase(activity.verifyType)) {
			activity.showConfirmDialog(activity.verifyType);
		} else if (activity.pendingAction >= 1
				&& !StringUtils.isBlank(activity.app.getSinaKey())) {
			if (activity.pendingAction >= 1
					&& StringUtils.isNotBlank(activity.app.getSinaKey())) {
				CuttDialog.showDoubleButtonDialog(activity.getActivity(),
						activity.getActivity().getLayoutInflater(),
						"未收到验证码？是否使用免费的语音验证码？", null, "", new FreeVoiceCodeListener(
						this, phone), new NormalCodeListener(this, phone));
			}
		} else {
			activity.sendVerifySms(phone, activity.verifyType);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
