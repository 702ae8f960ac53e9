/*
 * Keeps the owner's userTouching flag in step with a finger on a single headline page, which makes
 * AutoScrollTask hold the pager instead of advancing it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class HeadLineItemTouchListener implements View.OnTouchListener {
    final SecondHandHeadLineView.HeadLinePagerAdapter adapter;

    HeadLineItemTouchListener(SecondHandHeadLineView.HeadLinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down sets the flag. Up, cancel and outside clear it. Move and other actions leave it
        // unchanged. Returning false lets the pager and the click listeners still receive the
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.owner.userTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            adapter.owner.userTouching = false;
        }
        return false;
    }
}
