/*
 * Template for the detail screen's confirm-then-act buttons. onClick hides the keyboard and shows
 * a cancelable dialog whose question is the textId string; on OK the nested Confirm shows a
 * loading message and calls the subclass's send with a fresh AccountInfoLoader and an
 * ActionCallback built from the same textId. Subclasses such as NoOpClickListener and
 * DismissClickListenerB supply only send, choosing which loader request goes out.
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
 * A button of the order page that asks for a confirm (its text is the question) and then sends one
 * order action. The result goes through the activity's ActionCallback, which refetches the order.
 */
@NBSInstrumented
abstract class OrderConfirmActionClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;
    /**
     * One string id serves both as the dialog question and as the id handed to ActionCallback, so
     * changing it changes both.
     */
    final int textId;

    OrderConfirmActionClickListener(OrderPlacedDetailActivity activity, int textId) {
        this.activity = activity;
        this.textId = textId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideSoftInput(v);
        // Only the OK button reaches Confirm, so closing the dialog any other way never calls
        // send.
        CuttDialog.showCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(textId), "", activity.getString(R.string.btn_ok), true, new Confirm(this));
        NBSActionInstrumentation.onClickEventExit();
    }

    /** Sends the action once confirmed. */
    abstract void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback);

    /**
     * Static and holding the owner, so send and textId resolve through the subclass instance that
     * showed the dialog.
     */
    static class Confirm implements CuttDialog.ClickListener {
        final OrderConfirmActionClickListener owner;

        Confirm(OrderConfirmActionClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            OrderPlacedDetailActivity activity = owner.activity;
            // A new loader is built for each confirm from the application's model; send has to
            // pass this callback to its request for the result to reach the activity.
            activity.showLoading(R.string.order_dealing_shop_text);
            owner.send(new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel()),
                    activity.new ActionCallback(owner.textId));
        }
    }
}
