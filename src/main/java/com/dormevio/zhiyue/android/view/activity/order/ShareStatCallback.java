/*
 * Handles the share-statistics reply on the confirm screen. It shows the header progress indicator
 * while the query runs. When the invite count is positive, it shows the rebate section with the
 * count and amount formatted into the help text; otherwise it hides that section.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ShareStatCallback implements AsyncQueryTask.ActionCallback {
    final OrderProductPlaceConfirmActivity activity;

    ShareStatCallback(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        ShareStatMeta shareStatMeta = (ShareStatMeta) result;

        // The progress indicator is hidden before any branch, so it goes away on every outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            // No error and no result shows an unknown-error notice, and the rebate section is left
            // as it was.
            if (shareStatMeta == null) {
                activity.notice(R.string.error_unknown);
                return;
            }

            // For example, 3 invites pass "3" as the first format argument and the invite amount
            // as the second.
            if (shareStatMeta.getInviteCount() > 0) {
                activity.findViewById(R.id.lay_order_rebate).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.text_order_rebate)).setText(String
                        .format(activity.getString(R.string.order_discount_rebate_help),
                                "" + shareStatMeta.getInviteCount(),
                                shareStatMeta.getInviteAmount()));
            } else {
                // GONE rather than INVISIBLE, so the hidden section takes no layout space.
                activity.findViewById(R.id.lay_order_rebate).setVisibility(View.GONE);
            }
        }
    }
}
