/*
 * Handles the ticket lookup that handleUserTicket starts. On success it fills in a missing sell id
 * with the scanned id and opens the ticket details screen with request code 202; the activity
 * resumes scanning when that screen returns. On failure it logs and toasts the reason, then
 * resumes scanning after one second.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketPopupDetailsActivity;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class TicketScanCallback implements PagedLoadTask.PagedLoadCallback {

    final QrScanActivity activity;

    final String ticketId;

    TicketScanCallback(QrScanActivity activity, String ticketId) {
        this.activity = activity;
        this.ticketId = ticketId;
    }

    /**
     * Nothing is shown while the lookup runs.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The cast assumes the task delivers a ScanTicketResult.
        onTicketResult(e, (ScanTicketResult) result, count);
    }

    public void onTicketResult(Exception ex, ScanTicketResult result, int count) {
        if (ex == null && result != null && result.getResult() == 0) {
            // A blank sell id, or "0" even with surrounding spaces such as " 0 ", is replaced by
            // the id that was scanned.
            if (StringUtils.isBlank(result.getTicket().getSellId())
                    || "0".equals(result.getTicket().getSellId().trim())) {
                result.getTicket().setSellId(ticketId);
            }
            TicketPopupDetailsActivity.start(
                    activity.getActivity(), result, 202);
        } else {
            // Without a body, the toast shows the generic failure text followed by the exception
            // message when there is one.
            if (result == null) {
                Logger.e("QrScanActivity", "processUserTicket ticketScann error : ", ex);
                ToastUtils.showToast(activity.getActivity(), activity.getActivity().getString(R.string.get_fail)
                                + (ex == null ? "" : ex.getMessage()));
            } else {
                Logger.e("QrScanActivity", "processUserTicket ticketScann error : "
                        + result.getMessage());
                // When a body exists, its server message is shown as it is, even though the result
                // code was non-zero.
                ToastUtils.showToast(activity.getActivity(), result.getMessage());
            }

            Handler handler1 = new Handler();
            handler1.postDelayed(new RestartTicketRunnable(this), 1000);
        }
    }
}
