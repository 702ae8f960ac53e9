/*
 * Handles a tap on a carousel page. Buy status 1 opens the ticket detail popup. Otherwise it opens
 * the ticket's link in the in-app browser with a view=nonav parameter added, and logs a click that
 * carries the ticket id and the carousel's joined id list. Any exception is logged, and the
 * instrumentation exit hook still runs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketPopupDetailsActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketItemClickListener implements View.OnClickListener {
	final TicketCarousel.TicketPagerAdapter adapter;
	/**
	 * Holds the buyStatus value passed in; 1 selects the popup, anything else the browser path.
	 */
	final int                detailMode;
	final VoTicket           ticket;

	TicketItemClickListener(TicketCarousel.TicketPagerAdapter adapter, int buyStatus, VoTicket ticket) {
		this.adapter = adapter;
		this.detailMode = buyStatus;
		this.ticket = ticket;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		try {

			if (detailMode == 1) {
				TicketPopupDetailsActivity.start(adapter.carousel.activity, ticket);
			}else {
				Intent intent2TicketWebview = new Intent(adapter.carousel.activity, InternalBrowser.class);
				String link = ticket.getGoLook();
				// A blank link opens nothing, but the click below is still logged.
				if (StringUtils.isNotBlank(link)) {
					Uri uri = Uri.parse(link);
					// The parameter is added only when the link has no view parameter; "a/b"
					// becomes "a/b?view=nonav" and "a/b?id=5" becomes "a/b?id=5&view=nonav".
					if (StringUtils.isBlank(uri.getQueryParameter("view"))) {
						if (StringUtils.isBlank(uri.getQuery()))
							link = link + "?view=nonav";
						else
							link = link + "&view=nonav";
					}
					intent2TicketWebview.putExtra("url", link);
					adapter.carousel.activity.startActivity(intent2TicketWebview);
				}

				// The clicked ticket's id goes next to the id list saved by the carousel, so a
				// click can be matched to the ids on show.
				new ActionLogger().logView(ActionLogger.ShareSource.TICKET, ActionLogger.ModuleName.RECOMMEND_LIST,
						ticket.getTicketId() + "", ActionLogger.ClickEvent.CLICK, "", adapter.carousel.ticketIds,
						"");
			}
		} catch (Exception e) {
			// Errors from parsing, starting the activity or logging end here, so the exit hook
			// after the try still runs.
			Logger.e("TicketCarouselController", "ll_goto_container onClick error : ", e);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
