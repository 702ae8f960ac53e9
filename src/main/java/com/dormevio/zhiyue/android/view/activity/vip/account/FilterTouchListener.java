/*
 * Hides the filter overlay and asks DealDetailActivity to hide the filter on any touch; returning
 * true consumes the event so it does not reach views underneath.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener implements View.OnTouchListener {
    final ShowFilterClickListener owner;

    FilterTouchListener(ShowFilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setVisibility(View.GONE);
        owner.activity.hideFilter();
        return true;
    }
}
