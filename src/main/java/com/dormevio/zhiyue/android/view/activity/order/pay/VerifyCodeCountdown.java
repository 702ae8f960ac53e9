/*
 * One tick of the verify-code countdown. It writes the current countdown into the send button's
 * text and decrements the value. It then reschedules itself through scheduleCountdown, or, once
 * the value reaches zero, resets the button's color and text.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class VerifyCodeCountdown implements Runnable {
    final ShopAccountCardBindActivity activity;

    VerifyCodeCountdown( ShopAccountCardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ( (TextView) activity.findViewById( R.id.btn_send_verify_code ) ).setText( String.format(
                activity.getString( R.string.pay_registe_waitting_verify_code ), activity.countdown ) );
        // The value is shown before it is decremented: starting from 2, the button shows 2, then
        // 1, and the second tick resets the button.
        activity.countdown--;
        if ( activity.countdown <= 0 ) {
            ( (Button) activity.findViewById( R.id.btn_send_verify_code ) ).setBackgroundColor( Color.parseColor( "#ff3da1ff" ) );
            ( (Button) activity.findViewById( R.id.btn_send_verify_code ) ).setText( R.string.pay_registe_send_verify_code );
        } else {
            activity.scheduleCountdown();
        }
    }
}
