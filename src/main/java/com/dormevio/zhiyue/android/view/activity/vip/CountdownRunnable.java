package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * One tick of the resend countdown: counts down, shows the rest, and schedules the next tick until
 * zero, when the send button comes back.
 */
class CountdownRunnable implements Runnable {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    CountdownRunnable(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.countdown--;
        if (activity.countdown <= 0) {
            activity.findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
        } else {
            ((TextView) activity.findViewById(R.id.text_verify_wait)).setText(String.format(
                    activity.getString(R.string.verify_code_waiting_second), activity.countdown));
            activity.scheduleTick();
        }
    }
}
