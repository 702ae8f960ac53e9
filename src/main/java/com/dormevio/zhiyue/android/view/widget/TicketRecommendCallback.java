/*
 * Receives the result of the recommendation query and hands a successful result to the carousel's
 * onTicketsLoaded; an exception or a null result is only logged.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

class TicketRecommendCallback implements ActionCallback {
	final TicketCarousel carousel;

	TicketRecommendCallback(TicketCarousel carousel) {
		this.carousel = carousel;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		// The cast assumes the task delivers a TicketRecommend, which TicketRecommendTask does.
		onResult(ex, (TicketRecommend) result, action);
	}

	public void onResult(Exception ex, TicketRecommend result,
			int action) {
		// A null result with no exception is logged too, with a null throwable.
		if (ex != null || result == null) {
			Logger.e("TicketCarouselController", "ticketRecommend error : ", ex);
		} else {
			carousel.onTicketsLoaded(result);
		}
	}

	@Override
	public void onBegin() {
	}
}
