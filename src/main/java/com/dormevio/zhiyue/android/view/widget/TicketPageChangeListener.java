package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the carousel's position in step with the page shown, whether the carousel or the user
 * turned it.
 */
class TicketPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TicketCarousel carousel;

    TicketPageChangeListener(TicketCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onPageSelected(int position) {
        this.carousel.currentPosition = position;
    }
}
