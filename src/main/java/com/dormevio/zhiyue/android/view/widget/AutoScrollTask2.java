/*
 * Runnable that the carousel's handler posts to move the ticket pager one page forward, but only
 * when the pager still shows the page the carousel last chose and no touch is active; either way
 * it then re-arms itself through startAutoScroll.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoScrollTask2 implements Runnable {
	final TicketCarousel carousel;

	AutoScrollTask2(TicketCarousel carousel) {
		this.carousel = carousel;
	}

	@Override
	public void run() {
		if (carousel.adapter == null || carousel.ticketPager == null)
			return;
		if (carousel.adapter.getCount() > 0) {
			int cur = carousel.ticketPager.getCurrentItem();
			if (cur == carousel.currentPosition && !carousel.userTouching) {
				// getCount() is the adapter's near-endless count, so this modulo only wraps at the
				// very end; position 5 simply becomes 6.
				carousel.currentPosition = (carousel.currentPosition + 1)
						% carousel.adapter.getCount();
				carousel.ticketPager.setCurrentItem(carousel.currentPosition);
			} else { // 手动滑动，记录当前位置
				carousel.currentPosition = cur;
			}
		}
		carousel.startAutoScroll();
	}
}
