/*
 * Click handler for a whole TicketHolderView2 row. It opens the ticket either as a web page or in
 * the ticket details screen, then logs a feed action when the row was bound with feed info.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketHolderDetailClick implements View.OnClickListener {
    final VoTicket ticket;
    final  TicketHolderView2 holder;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;

    TicketHolderDetailClick(TicketHolderView2 holder, VoTicket ticket, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem) {
		this.holder = holder;
        this.ticket = ticket;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
    }

    @Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		//判断H5
		if(ticket.getOpenWithH5() == 1 && ticket.getSocialShare()!= null && StringUtils.isNotBlank(ticket.getSocialShare().getUrl())) {
            Logger.d("TicketHolderView", "Url : " + ticket.getSocialShare().getUrl());
            SimpleBorwser.startWithUrl(holder.activity, "", ticket.getSocialShare().getUrl());
		} else {
			TicketDetailsActivity.start(holder.activity, ticket.getTicketId(), 0, "");
		}

        if (feedInfo != null) {
            // feedItem must be non-null whenever feedInfo is, because its type is read without a
            // check. The action type is the item type prefixed with ad_, and the id is the ad id
            // as text, or empty when the item has no ad.
            Analytics.logFeedAction(feedInfo.getFeedId(), feedInfo.getPosition(), "ad_" + feedItem.getType(), feedItem.getAd() != null ? "" + feedItem.getAd().getAdId() : "", "2");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
};
