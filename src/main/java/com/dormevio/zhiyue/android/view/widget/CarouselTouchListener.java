/*
 * Sets the carousel's autoPlay flag true while a finger is down and false when the gesture ends or
 * is cancelled; CarouselAdvanceTask skips advancing while it is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class CarouselTouchListener implements View.OnTouchListener {
	final HeadlineView carousel;

	CarouselTouchListener(HeadlineView carousel) {
		this.carousel = carousel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			carousel.autoPlay = true;
		else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE)
			carousel.autoPlay = false;
		// Not consuming the event lets the pager still scroll.
		return false;
	}
}
