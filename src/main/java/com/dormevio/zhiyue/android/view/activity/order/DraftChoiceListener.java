package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Deletes the managed shop: asks for the reason first, and removes the shop with it once the
 * user confirms.
 */
@NBSInstrumented
class DraftChoiceListener implements View.OnClickListener, CuttDialog.InputListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    DraftChoiceListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CuttDialog.showEditTextDialogSimple(activity.getActivity(), activity.getString(R.string.btn_delete), "",
                this, null);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onInputConfirm(View view, String reason) {
        activity.removeOrderItem(orderItemMeta, reason == null ? "" : reason.trim());
    }
}
