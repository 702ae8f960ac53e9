/*
 * Click handler for the shop-name area of a TicketNewHolderView row; it opens the ticket owner's
 * user profile from the holder's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketNewUserClick implements View.OnClickListener {
    final VoTicket ticket;
    final  TicketNewHolderView holder;
    TicketNewUserClick(TicketNewHolderView holder, VoTicket ticket) {
		this.holder = holder;
        this.ticket = ticket;
    }

    @Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		// Nothing happens for a null ticket or a user id of zero or below. Otherwise the id is
		// passed as its decimal string.
		if (ticket != null && ticket.getUserId() > 0) {
			UserProfileNavigator.openUserProfile(holder.activity, ticket.getUserId() + "", false);
		}
        NBSActionInstrumentation.onClickEventExit();
    }
};
