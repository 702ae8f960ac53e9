/*
 * Each tick, unless the page is paused, refreshes the countdown items and posts itself again while
 * any remain; otherwise it stops the timer.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

class CountdownRunnable implements Runnable {
	final GrabListPage page;

	CountdownRunnable(GrabListPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		if (page.paused)
			return;
		if (page.pruneExpiredItems())
			page.startTimer();
		else
			page.stopTimer();
	}

}
