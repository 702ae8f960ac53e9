/*
 * Two-step close of an order on the detail screen: the click hides the keyboard and shows a
 * two-button dialog, and only its confirm button, handled by the nested Confirm, shows a loading
 * message and sends confirmOrder for the activity's orderId. The answer goes to a new
 * ActionCallback of the activity. The dialog's other button is given no listener, so it sends
 * nothing.
 */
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
 * The detail screen's close-order button, as CloseOrderClickListener is the list's: after a
 * confirm the order is closed (confirmed), and the activity's ActionCallback fetches it again.
 */
@NBSInstrumented
class DetailCloseOrderClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    DetailCloseOrderClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so any early return
        // added later must still reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideKeyboard(v);
        CuttDialog.showDoubleButtonDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.order_to_do_comfirm_customer), "",
                activity.getString(R.string.order_confirm_order_close), new Confirm(activity), null);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Static and given the activity explicitly, so the dialog listener holds no reference to the
     * click listener that built it.
     */
    static class Confirm implements CuttDialog.ClickListener {
        final OrderPlacedDetailActivity activity;

        Confirm(OrderPlacedDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The loading message is shown before the request starts; the id handed to
            // ActionCallback is the text tied to this action.
            activity.showLoading(R.string.order_doing_deal_text);
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel())
                    .confirmOrder(activity.orderId, activity.new ActionCallback(R.string.order_done_text));
        }
    }
}
