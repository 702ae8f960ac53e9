/*
 * Background query that asks the model for ticket recommendations using the carousel's location
 * string and records how many tickets came back.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TicketRecommendTask extends AsyncQueryTask<TicketRecommend> {
	final TicketCarousel carousel;

	TicketRecommendTask(TicketCarousel carousel) {
		this.carousel = carousel;
	}

	@Override
	protected void query(AsyncQueryTask<TicketRecommend>.QueryState qs)
            throws Exception {
		// The location comes from carousel.lbs, which is empty when no location was found.
		qs.result = carousel.zhiyueModel.ticketRecommend(
				2, carousel.lbs, 0);
		// A null result or a null list both count as zero tickets.
		if (qs.result != null && qs.result.getTickets() != null)
			qs.count = qs.result.getTickets().size();
		else
			qs.count = 0;
	}
}
