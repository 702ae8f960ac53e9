/*
 * Cancels the carousel's pending auto-scroll tick when the pager reports state 0 and re-arms the
 * timer on state 1; any other state leaves the timer alone.
 */
package com.dormevio.zhiyue.android.view.widget;

class CarouselScrollListener implements VerticalViewPage.PageScrollListener {
	final TicketCarousel carousel;

	CarouselScrollListener(TicketCarousel carousel) {
		this.carousel = carousel;
	}

	@Override
	public void onScrollStateChanged(int state) {
		if (state == 0) {
			// 停止自动滚动
			if (carousel.handler != null && carousel.runnable != null)
				carousel.handler.removeCallbacks(carousel.runnable);
		}
		else if (state == 1) {
			// 重新开始自动滚动
			carousel.startAutoScroll();
		}
	}
}
