/*
 * Performs one step of a pull-down scroll. While distance remains, it lowers the listener's shared
 * currentScroll by step, but not below 0. It then scrolls the view there and schedules the next
 * step with distance reduced by step.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollFlingRunnable implements Runnable {
	final ScrollTouchListener touchListener;
	final int distance;
	final int step;
	final int delay;

	ScrollFlingRunnable(ScrollTouchListener touchListener, int distance, int step, int delay) {
		this.touchListener = touchListener;
		this.distance = distance;
		this.step = step;
		this.delay = delay;
	}

	@Override
	public void run() {
		if (distance > 0) {
			touchListener.currentScroll = touchListener.currentScroll > step ? touchListener.currentScroll - step
					: 0;
			touchListener.owner.scrollView.scrollTo(0, touchListener.currentScroll);
			touchListener.scheduleScroll(distance - step, delay);
		}
	}

}
