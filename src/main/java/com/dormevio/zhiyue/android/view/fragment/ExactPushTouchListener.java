/*
 * Sets the fragment's userTouching flag on any touch event, which turns on scroll syncing.
 * Returning false leaves the event to the view's normal handling.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.MotionEvent;
import android.view.View;

class ExactPushTouchListener implements View.OnTouchListener {
    final ExactPushFragment exactPushFragment;

    ExactPushTouchListener(ExactPushFragment exactPushFragment) {
        this.exactPushFragment = exactPushFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        exactPushFragment.userTouching = true;
        return false;
    }
}
