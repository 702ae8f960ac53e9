/*
 * Click handler for the address line of a TicketNewHolderView row. It holds the two
 * comma-separated parts of the ticket's lbs string and opens the roadmap screen with them and the
 * ticket's address.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketNewAddressClick implements View.OnClickListener {
    final VoTicket ticket;
    final TicketNewHolderView holder;
    final String lbsSecond;
    final String lbsFirst;

    TicketNewAddressClick(TicketNewHolderView holder, String lbsSecond, String lbsFirst, VoTicket ticket) {
		this.holder = holder;
        this.lbsSecond = lbsSecond;
        this.lbsFirst = lbsFirst;
        this.ticket = ticket;
    }

    @Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The second part is passed before the first, matching the order bindData gives them to
        // the constructor.
        ServiceRoadmapActivity.start(holder.activity, lbsSecond, lbsFirst, ticket.getAddress());
        NBSActionInstrumentation.onClickEventExit();
    }
};
