/*
 * Handles the server's answer to a discount-code check. It closes the loading dialog, then on
 * success stores the discount and code on the confirm activity and refreshes the amounts. On every
 * failure path it shows an error and leaves those fields as they were. Each outcome sets the
 * shared statistics actionId and sends one trackAction event: "10" on success and "11" on any
 * failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DiscountCodeCallback implements AsyncQueryTask.ActionCallback {
    final DiscountCodeApplyClick parent;
    /**
     * This is the code the user entered at click time. It is stored only after the server accepts
     * it.
     */
    final String discountCode;

    DiscountCodeCallback(DiscountCodeApplyClick parent, String discountCode) {
        this.parent = parent;
        this.discountCode = discountCode;
    }

    @Override
    public void onBegin() {
        // Shows the loading dialog; handle dismisses it through the activity's dialog field.
        parent.activity.showLayoutDialog(R.string.order_loading_discount);
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        DiscountMeta discountMeta = (DiscountMeta) result;

        // The dialog is closed first so that it never stays up, whichever branch follows.
        if (parent.activity.dialog != null) {
            parent.activity.dialog.dismiss();
        }

        // A transport or query error shows the exception and is logged as a failure; the result is
        // not inspected.
        if (e != null) {
            ToastUtils.showError(parent.activity.getActivity(), e);
            ZhiyueApplication.getInstance().getDataStatistic().actionId = "11";
            Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                    ZhiyueApplication.getInstance().getDataStatistic().goodId,
                    ZhiyueApplication.getInstance().getDataStatistic().actionId);
        } else {
            // No error and no result still counts as a failure.
            if (discountMeta == null) {
                parent.activity.notice(R.string.error_unknown);
                ZhiyueApplication.getInstance().getDataStatistic().actionId = "11";
                Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                        ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                        ZhiyueApplication.getInstance().getDataStatistic().goodId,
                        ZhiyueApplication.getInstance().getDataStatistic().actionId);
                return;
            }
            // A result of 0 means the server accepted the code; any other value shows the server's
            // own message instead.
            if (discountMeta.getResult() == 0) {
                try {
                    // Any exception from this conversion is caught below and treated as a failure,
                    // so discount keeps its old value.
                    parent.activity.discount = Double.valueOf(discountMeta.getDiscount());
                } catch (Exception ex) {
                    parent.activity.notice(R.string.error_unknown);
                    ZhiyueApplication.getInstance().getDataStatistic().actionId = "11";
                    Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                            ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                            ZhiyueApplication.getInstance().getDataStatistic().goodId,
                            ZhiyueApplication.getInstance().getDataStatistic().actionId);
                    return;
                }

                // The code is stored only after discount has converted, so the two fields are
                // updated together or not at all.
                parent.activity.discountCode = discountCode;
                ZhiyueApplication.getInstance().getDataStatistic().actionId = "10";
                Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                        ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                        ZhiyueApplication.getInstance().getDataStatistic().goodId,
                        ZhiyueApplication.getInstance().getDataStatistic().actionId);
                // The amounts are refreshed last, once both discount and code hold the new values.
                parent.activity.updateAmountViews();
            } else {
                parent.activity.noticeMessage(discountMeta.getMessage());
                ZhiyueApplication.getInstance().getDataStatistic().actionId = "11";
                Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                        ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                        ZhiyueApplication.getInstance().getDataStatistic().goodId,
                        ZhiyueApplication.getInstance().getDataStatistic().actionId);
            }
        }
    }
}
