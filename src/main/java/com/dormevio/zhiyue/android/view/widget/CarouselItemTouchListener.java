/*
 * Touch listener for single carousel pages: it sets the owner's autoPlay flag true on press and
 * false on release, cancel or outside touch, and CarouselAdvanceTask holds the carousel still
 * while the flag is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class CarouselItemTouchListener implements View.OnTouchListener {
    final HeadlineView.HeadlinePagerAdapter adapter;

    CarouselItemTouchListener(HeadlineView.HeadlinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same pause rule as CarouselTouchListener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.adapter.owner.autoPlay = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.adapter.owner.autoPlay = false;
        }
        // Returns false so the touch still reaches the page's click and long-click listeners.
        return false;
    }
}
