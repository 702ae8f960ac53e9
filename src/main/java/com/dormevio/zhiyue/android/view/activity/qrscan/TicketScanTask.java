/*
 * Supplies the query for a PagedLoadTask by asking the model's ticketScann for one scanned ticket
 * id and storing the ScanTicketResult in result.result. TicketScanCallback then casts the
 * delivered result back to ScanTicketResult.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class TicketScanTask extends PagedLoadTask<ScanTicketResult> {

    private final QrScanActivity activity;

    private final ZhiyueModel model;

    private final String ticketId;

    TicketScanTask(QrScanActivity activity, ZhiyueModel model, String ticketId) {
        this.activity = activity;
        this.model = model;
        this.ticketId = ticketId;
    }

    @Override
    protected void query(PagedLoadTask<ScanTicketResult>.QueryResult result) throws Exception {
        // The id is passed unchanged with 0L as the second argument. Any exception is thrown out
        // of query.
        result.result = model.ticketScann(ticketId, 0L);
    }
}
