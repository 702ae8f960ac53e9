/*
 * Turns downward drags that start within the top touchLimit pixels into scrolling the owner's
 * scroll view toward 0. On release it animates the view back to maxScroll. Drag steps go through
 * scheduleScroll and ScrollFlingRunnable, and the return goes through scheduleRestore and
 * ScrollRestoreRunnable. Both runnables write the shared currentScroll.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final ScrollLayoutHelper owner;
	final int touchLimit;
	final int maxScroll;
	private float lastTouchY;
	private int scrollDelta;
	int currentScroll;
	private boolean released;

	ScrollTouchListener(ScrollLayoutHelper owner, int maxScroll, int touchLimit) {
		this.owner = owner;
		this.maxScroll = maxScroll;
		this.touchLimit = touchLimit;
		lastTouchY = 0;
		scrollDelta = 0;
		currentScroll = maxScroll;
		released = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			released = false;
			// A press below touchLimit stores 0, which the move case treats as "no drag".
			if (event.getY() < touchLimit) {
				lastTouchY = event.getY();
			} else {
				lastTouchY = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
		case android.view.MotionEvent.ACTION_CANCEL:
		case android.view.MotionEvent.ACTION_OUTSIDE:
			released = true;
			if (maxScroll > currentScroll) {
				scheduleRestore(maxScroll - currentScroll, 1);
				scrollDelta = 0;
			}
			break;
		case android.view.MotionEvent.ACTION_MOVE:
			if (lastTouchY > 0 && event.getY() > lastTouchY) {
				float delta = event.getY() - lastTouchY;
				// Only half the finger movement is applied: a 40 px move schedules a 20 px scroll.
				scrollDelta = (int) (delta / 2);
				lastTouchY = event.getY();

				scheduleScroll(scrollDelta, 1);
			}
			break;
		}

		// Returning false leaves every event unconsumed.
		return false;
	}

	final void scheduleRestore(final int restoreDelta, final int delay) {
		// The restore moves a tenth of maxScroll per tick, which is twice the drag step below.
		int step = maxScroll / 10;
		// new Handler() binds to the calling thread's looper; touch events and the runnables'
		// calls both run on the UI thread.
		new Handler().postDelayed(new ScrollRestoreRunnable(this,restoreDelta,step,delay), delay > 0 ? delay : 1);
	}
	
	final void scheduleScroll(final int delta, final int delay) {
		// After release no further drag step is posted, so a running fling chain ends at its next
		// step.
		if (released)
			return;
		int step = maxScroll / 20;
		new Handler().postDelayed(new ScrollFlingRunnable(this,delta,step,delay), delay > 0 ? delay : 1);
	}

}
