/*
 * Shows the remaining-count area and the action button for a coupon's claim state, using views
 * looked up from the hosting activity. bindState sets visibility, then either installs placeholder
 * listeners or disables the take and check buttons. setTakeClickListener and setCheckClickListener
 * later install real handlers and make those buttons clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CouponButtonsView {

    Activity activity;

    Button takeButton;
    Button checkButton;
    Button waitingButton;

    public static enum CouponState {
        WAITING_BEGIN, // 未开始
        NOT_TAKE, // 未领取
        TAKED,    // 已领取
        RUSH_END, // 抢光或过期
    }

    public CouponButtonsView(Activity activity) {
        this.activity = activity;

        // The buttons are looked up once, so the activity's content view must already be set;
        // otherwise these fields are null and bindState throws.
        takeButton = (Button) activity.findViewById(R.id.btn_take_coupon);
        checkButton = (Button) activity.findViewById(R.id.btn_check_coupon);
        waitingButton = (Button) activity.findViewById(R.id.btn_waiting_coupon);
    }

    /**
     * 绑定状态
     */
    public void bindState(int total, int leaveCount, CouponState state, boolean clickable) {

        // A total of -1 means unlimited: the count row is replaced by the limitless label and
        // leaveCount is ignored. Example: total 100 and leaveCount 37 put 37 and 100 in the two
        // count fields.
        if (total == -1) {
            activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.GONE);
            activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.VISIBLE);

            ((TextView) activity.findViewById(R.id.text_coupon_leave_count)).setText(Integer.toString(leaveCount));
            ((TextView) activity.findViewById(R.id.text_coupon_all_count)).setText(Integer.toString(total));
        }

        // Each case sets the visibility of all three of the take, check and waiting buttons. A
        // null state throws NullPointerException at the switch.
        switch (state) {
            case WAITING_BEGIN:
                waitingButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                break;

            case NOT_TAKE:
                takeButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
                waitingButton.setVisibility(View.GONE);
                break;

            case TAKED:
                checkButton.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.GONE);
                waitingButton.setVisibility(View.GONE);
                break;

            case RUSH_END:
                waitingButton.setVisibility(View.GONE);
                checkButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);

                // RUSH_END overrides the count area chosen above, hiding both the count row and
                // the limitless label and showing the none text instead.
                activity.findViewById(R.id.btn_coupon_rush_end).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.GONE);
                activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.GONE);
                activity.findViewById(R.id.text_coupon_none).setVisibility(View.VISIBLE);
                break;
        }

        // The waiting button is made non-clickable on every bind, whatever the state.
        waitingButton.setClickable(false);

        // With clickable true, the take and check buttons get listeners that only log
        // instrumentation events. setOnClickListener also makes a non-clickable view clickable.
        if (clickable) {
            takeButton.setOnClickListener(new TakeClickListener(this));

            checkButton.setOnClickListener(new CheckClickListener(this));
        } else {
            takeButton.setClickable(false);
            checkButton.setClickable(false);
        }
    }

    /**
     * 领取按钮可点击
     *
     * @param listener 点击监听
     */
    public void setTakeClickListener(View.OnClickListener listener) {
        // A non-null listener makes the button clickable again after bindState disabled it.
        if (listener != null) {
            takeButton.setClickable(true);
        }

        takeButton.setOnClickListener(listener);
    }

    /**
     * 验证按钮可点击
     *
     * @param listener 点击监听
     */
    public void setCheckClickListener(View.OnClickListener listener) {
        // A non-null listener makes the button clickable again after bindState disabled it.
        if (listener != null) {
            checkButton.setClickable(true);
        }

        checkButton.setOnClickListener(listener);
    }
}
