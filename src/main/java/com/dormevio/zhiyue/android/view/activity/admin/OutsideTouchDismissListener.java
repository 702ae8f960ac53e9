package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * Listens to touch events on a view. If the touch happens outside the band
 * from the view's top down to 240dp below it, the popup is dismissed.
 *
 */

class OutsideTouchDismissListener implements View.OnTouchListener {

    final DistrictPickerPopup popup;
    final Activity           activity;

    /**
     * Constructor.
     *
     * @param popup
     *            the popup to dismiss upon outside touch event.
     * @param act
     *            current activity.
     */
    OutsideTouchDismissListener(DistrictPickerPopup popup, Activity act) {
        this.popup = popup;
        this.activity = act;
    }

    /**
     * Returning false leaves the touch unconsumed, so it still reaches the view. For example, with
     * top 100 and dp2px giving 480, raw Y from 100 to 580 keeps the popup open; 99 or 581
     * dismisses it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /* Upper bound of the region */
        int up = v.getTop();
        /* Lower bound of the region */
        int down = up + DisplayUtils.dp2px(activity, 240.0F);
        /* New y position is outside the region */
        if (event.getRawY() < up || event.getRawY() > down) {
            popup.dismiss();

        }
        return false;
    }

}
