/*
 * One tick of the resend countdown: it shows the activity's waitSeconds in the wait text and
 * decrements it. It then either reschedules itself through scheduleWaitTick or, at zero or below,
 * hides the wait layout and shows the send layout again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class WaitCountdownRunnable implements Runnable {
	private final VipTougaoBindPhoneVerifyActivity activity;

	WaitCountdownRunnable(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 验证手机布局不可见时不更新倒计时
		if (activity.findViewById(R.id.lay_verify_phone).getVisibility() == View.GONE)
			return;
		((TextView) activity.findViewById(R.id.text_verify_wait)).setText(String.format(activity
				.getString(R.string.verify_code_waiting_second), activity.waitSeconds + ""));
		activity.waitSeconds--;
		// Example: starting from 60, the text shows 60 down to 1, and the sixtieth tick brings the
		// count to 0 and reveals the send layout.
		if (activity.waitSeconds <= 0) {
			activity.findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
		} else {
			activity.scheduleWaitTick();
		}
	}

}
