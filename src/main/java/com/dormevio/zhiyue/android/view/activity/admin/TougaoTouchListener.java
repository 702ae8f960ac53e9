/*
 * Hides the soft keyboard through KeyboardUtils2 when a press begins on the view. It returns
 * false, so the touch still reaches the view's own handling.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class TougaoTouchListener implements View.OnTouchListener {
    final TougaoActivity activity;

    TougaoTouchListener(TougaoActivity tougaoActivity) {
        this.activity = tougaoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // This runs once per touch and not on moves.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(view, this.activity.getApplicationContext(), true);
        }
        return false;
    }
}
