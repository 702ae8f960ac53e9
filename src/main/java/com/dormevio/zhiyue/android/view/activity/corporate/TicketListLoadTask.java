/*
 * Loads one page of tickets for the controller user, starting at the static offset and passing 20
 * as the size. A refresh resets the offset to 0 first. count is the number of items, or 0 when the
 * result or its item list is null. The offset then moves to the result's next value, or to 0 with
 * no result. For example, a response with next 20 makes the following page start at 20.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TicketListLoadTask extends AsyncQueryTask<MyTicketList> {
    TicketListLoadTask(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }
    final CorporateHomeController controller;
    final boolean refresh;
    @Override
    protected void query(AsyncQueryTask<MyTicketList>.QueryState queryState) throws Exception {
        if (refresh)
            CorporateHomeController.offset = 0;
        MyTicketList tickets = controller.zhiyueModel.corporateTicketsList(CorporateHomeController.offset, 20, controller.userId);
        queryState.result = tickets;
        if (queryState.result != null && queryState.result.getItems() != null) {
            queryState.count = queryState.result.getItems().size();
        } else {
            queryState.count = 0;
        }
        CorporateHomeController.offset = queryState.result != null ? queryState.result.getLongNext() : 0L;
    }
}
