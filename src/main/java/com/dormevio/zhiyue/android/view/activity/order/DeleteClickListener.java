/*
 * Delete-button handler that collects the checked positions from the shared selectedStates map and
 * opens a confirmation dialog: one position goes to DeleteSingleConfirmListener, more than one to
 * DeleteBatchConfirmListener, and none shows a reminder toast. The chosen listener gets the same
 * position list and sends the request only once the dialog is confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    DeleteClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        List<Integer> arrayList = new ArrayList<>();
        // Collect the positions of all checked products
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            // Only true values count, since positions can be present with false; e.g. {0: true, 2:
            // false, 5: true} yields [0, 5] and so the batch dialog, in the map's iteration order.
            boolean booleanValue = entry.getValue();
            int intValue = entry.getKey();
            if (booleanValue) {
                arrayList.add(intValue);
            }
        }
        if (arrayList.size() > 0) {
            if (arrayList.size() == 1) {
                CuttDialog.showDeleteDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.order_product_delete), activity.getString(R.string.order_product_delete_confirm),
                        new DeleteSingleConfirmListener(this, arrayList));
            } else {
                CuttDialog.showDeleteDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.order_product_delete), activity.getString(R.string.order_product_delete_confirm),
                        new DeleteBatchConfirmListener(this, arrayList));
            }
        } else {
            // No request or dialog when nothing is checked; the exit hook below still runs.
            activity.showToast(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
