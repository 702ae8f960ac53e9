/*
 * Click handler on the order detail screen that confirms the order with the server. It hides the
 * keyboard for both action buttons and shows a loading message. It then starts an
 * AccountInfoLoader confirmOrder request, and the activity's ActionCallback handles the outcome
 * with the confirmed text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealingOrderClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    DealingOrderClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideSoftInput(activity.cancelButton);
        KeyboardUtils2.hideSoftInput(activity.confirmButton);
        this.activity.showLoading(R.string.order_dealing_shop_text);
        // A new loader is built from the application-wide model on each click, so repeated taps
        // each start their own request.
        AccountInfoLoader asyncQueryTask = new AccountInfoLoader(
                ((ZhiyueApplication) activity.getApplication()).getModel());
        asyncQueryTask.confirmOrder(
                activity.orderId, this.activity.new ActionCallback(R.string.order_confirmed_shop_text));
        NBSActionInstrumentation.onClickEventExit();
    }
}
