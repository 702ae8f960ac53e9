/*
 * Runnable that moves the headline carousel one page forward, wrapping to the first page, and then
 * reschedules itself through scheduleAutoScroll.
 */
package com.dormevio.zhiyue.android.view.widget;

class CarouselAdvanceTask implements Runnable {
	final HeadlineView carousel;

	CarouselAdvanceTask(HeadlineView carousel) {
		this.carousel = carousel;
	}

	@Override
	public void run() {
		// Returning here skips scheduleAutoScroll, so the repeating cycle stops until something
		// schedules it again.
		if (carousel.pagerAdapter == null || carousel.pager == null)
			return;

		if (carousel.pagerAdapter.getCount() > 0) {
			int currentIndex = carousel.pager.getCurrentItem();
			if (currentIndex == carousel.pageIndex) {
				// Advances only while autoPlay is false; the touch listeners set it true during a
				// press.
				if (!carousel.autoPlay) {
					// Example: 3 pages and pageIndex 2 give (2 + 1) % 3 = 0, the first page.
					carousel.pageIndex = (carousel.pageIndex + 1)
							% carousel.pagerAdapter.getCount();
					carousel.pager.setCurrentItem(carousel.pageIndex);
				}
			} else {
				// The user swiped since the last tick, so the pager's page is adopted and no
				// advance happens this tick.
				carousel.pageIndex = currentIndex;
			}
		}

		carousel.scheduleAutoScroll();
	}
}
