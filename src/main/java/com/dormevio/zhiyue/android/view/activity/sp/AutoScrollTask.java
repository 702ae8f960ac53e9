/*
 * Runnable that advances the headline pager by one page per run. It shares pageIndex, touching and
 * paused with CallHomeView, and every run ends by calling owner.startAutoScroll again with the
 * same pager and position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

class AutoScrollTask implements Runnable {
	private final CallHomeView owner;
	private final UninterceptableViewPager pager;
	private final int position;

	AutoScrollTask(CallHomeView owner, UninterceptableViewPager pager, int position) {
		this.owner = owner;
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void run() {
		// Skipped when there are no pages, which also keeps the modulo below from dividing by
		// zero.
		if (owner.headlineAdapter.getCount() > 0) {
			int curPos = pager.getCurrentItem();
			if (curPos == owner.pageIndex && !owner.touching) {
				// Wraps to the first page: with 3 pages and pageIndex 2, the next index is 0. If
				// paused, pageIndex still moves while the pager stays put, so the next run takes
				// the else branch and resyncs pageIndex to the pager.
				owner.pageIndex = (owner.pageIndex + 1) %
						owner.headlineAdapter.getCount();
				if (!owner.paused) {
					pager.setCurrentItem(owner.pageIndex);
				}
			} else {
				owner.pageIndex = curPos;
			}
		}

		owner.startAutoScroll(pager, position);
	}

}
