/*
 * Performs one step of the spring-back after release. It shrinks the remaining distance by step
 * and sets currentScroll to maxScroll minus what remains. It then scrolls there and schedules the
 * next step, stopping once nothing remains.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollRestoreRunnable implements Runnable {
	final ScrollTouchListener touchListener;
	final int distance;
	final int step;
	final int delay;

	ScrollRestoreRunnable(ScrollTouchListener touchListener, int distance, int step, int delay) {
		this.touchListener = touchListener;
		this.distance = distance;
		this.step = step;
		this.delay = delay;
	}

	@Override
	public void run() {
		if (distance > 0) {
			// With distance 25 and step 10, successive runs scroll to maxScroll-15, then
			// maxScroll-5, then maxScroll. The run after that sees distance 0 and stops.
			int nextDelta = distance > step ? distance - step : 0;
			touchListener.currentScroll = touchListener.maxScroll - nextDelta;
			touchListener.owner.scrollView.scrollTo(0, touchListener.currentScroll);
			touchListener.scheduleRestore(nextDelta, delay);
		}
	}

}
