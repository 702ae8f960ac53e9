/*
 * Handles the result of a group-notice subscribe or unsubscribe for the product detail screen.
 * noticeFlag, given at construction, selects the case: 1 counts as subscribe and any other value
 * as unsubscribe. onBegin shows the activity's loading dialog and handleResult dismisses it. On
 * success the local want count and wanted flag are adjusted and the group views redrawn; otherwise
 * the failure is toasted.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class GroupNoticeResultCallback implements AsyncQueryTask.ActionCallback {

    GroupNoticeResultCallback(OrderProductDetailInfoActivity activity, int noticeFlag) {
        this.activity = activity;
        this.noticeFlag = noticeFlag;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        handleResult(ex, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        activity.showLoadingDialog(R.string.order_doing_deal_text);
    }

    public void handleResult(Exception ex, ActionMessage msg, int i) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Success means no exception, a non-null message and code 0. If productMeta is null,
        // nothing is updated and no dialog is shown.
        if (ex == null && msg != null && msg.getCode() == 0) {
            int amount;
            if (activity.productMeta != null) {
                if (noticeFlag == 1) {
                    amount = activity.productMeta.getGroupWantAmount() + 1;
                    CuttDialog
                            .showTextOnlyDialog(
                                    activity.getActivity(),
                                    activity.getLayoutInflater(),
                                    activity.getString(R.string.group_rss_notice),
                                    "", activity
                                            .getString(R.string.msg_ok),
                                    false, true, null);
                } else {
                    // Unsubscribing lowers the count by one and clamps the result at zero, so a
                    // count of 0 gives -1, which is reset to 0.
                    amount = activity.productMeta.getGroupWantAmount() - 1;
                    CuttDialog
                            .showTextOnlyDialog(
                                    activity.getActivity(),
                                    activity.getLayoutInflater(),
                                    activity.getString(R.string.group_rss_unnotice),
                                    "", activity
                                            .getString(R.string.msg_ok),
                                    false, true, null);
                    if (amount < 0) {
                        amount = 0;
                    }
                }
                activity.productMeta.setGroupWantAmount(amount);
                // noticeFlag is stored as the wanted flag unchanged, so the views read the same
                // value the request was made with.
                activity.productMeta.setGroupWanted(noticeFlag);
                activity.updateGroupStatusViews();
            }
            return;
        } else {
            // The toast joins the failure string with the exception and server messages, leaving
            // out either one when its source is null.
            activity.showToast(activity.getString(R.string.action_fail)
                    + (ex == null ? "" : ex.getMessage())
                    + (msg == null ? "" : msg.getMessage()));
            return;
        }
    }

    final int noticeFlag;
    final OrderProductDetailInfoActivity activity;
}
