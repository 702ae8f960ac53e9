package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Buyer confirms that a cash order is done, after a confirm. The result goes through the activity's ActionCallback, which refetches the order.
 */
@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    ConfirmClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideSoftInput(v);
        CuttDialog.showCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.order_confirm_done), "", activity.getString(R.string.btn_ok), true, new Confirm(activity));
        NBSActionInstrumentation.onClickEventExit();
    }

    static class Confirm implements CuttDialog.ClickListener {
        final OrderPlacedDetailActivity activity;

        Confirm(OrderPlacedDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showLoading(R.string.order_dealing_shop_text);
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel())
                    .confirmReceived(activity.orderId, activity.new ActionCallback(R.string.order_confirm_done));
        }
    }
}
