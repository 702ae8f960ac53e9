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
        // Codes 0, 1, 3 and 4 are DOWN, UP, CANCEL and OUTSIDE; same pause rule as
        // CarouselTouchListener.
        if (event.getAction() == 0) {
            this.adapter.owner.autoPlay = true;
        } else if (event.getAction() == 1 || event.getAction() == 3 || event.getAction() == 4) {
            this.adapter.owner.autoPlay = false;
        }
        return false;
    }
}
