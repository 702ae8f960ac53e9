/*
 * Click handler for the ticket address field. It opens the map-based address picker from the
 * fragment's activity and passes request code 10527.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAddressClickListener implements View.OnClickListener {
    final TicketCreateInformationFragment fragment;

    ServiceAddressClickListener(TicketCreateInformationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // 10527 is the only code TicketCreateInformationFragment.handleLocationResult acts on, so
        // the two values must stay equal.
        ServiceProductEditAddrMapActivity.startWithLocationCheck(fragment.getActivity(),10527);
        NBSActionInstrumentation.onClickEventExit();
    }
}
