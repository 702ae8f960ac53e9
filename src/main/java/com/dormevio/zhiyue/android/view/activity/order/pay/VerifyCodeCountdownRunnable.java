/*
 * One tick of the verification code countdown on the shop phone verification screen: it shows the
 * remaining count on the send button, decrements the activity's remains, and either asks the
 * activity for another tick or restores the button.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class VerifyCodeCountdownRunnable implements Runnable {

    final ShopAccountVerifyPhoneActivity activity;

    VerifyCodeCountdownRunnable(ShopAccountVerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.btn_send_verify_code)).setText(String.format(activity.getString(R.string.verify_code_waiting_second), activity.remains));
        // Shown before decrementing, so remains of 2 shows 2 then 1, and the send label comes back
        // right after 1 is shown.
        --activity.remains;
        if (activity.remains <= 0) {
            activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ff3da1ff"));
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setText(R.string.pay_registe_send_verify_code);
        } else {
            activity.startCountdown();
        }
    }
}
