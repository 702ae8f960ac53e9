/*
 * Sets the owner's userTouching flag for touches on the whole headline area: true on down, false
 * on up, cancel or outside. Returning false leaves the event to other handlers.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class HeadLineTouchListener implements View.OnTouchListener {
    final SecondHandHeadLineView owner;

    HeadLineTouchListener(SecondHandHeadLineView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.userTouching = true;
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                 || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
             owner.userTouching = false;
         }
        return false;
    }
}
