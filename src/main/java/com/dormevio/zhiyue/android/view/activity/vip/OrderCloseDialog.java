/*
 * Lets a shop owner close an order with a written reason. show() builds the dialog's content,
 * CancelClick only dismisses it, and ConfirmClick checks the reason and passes the order id and
 * reason to AccountInfoLoader.cancelOrder with CloseResult as the callback. CloseResult decides
 * between success and failure, so the dialog stays open after a failed close and the user can try
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the shop owner for the reason to close an order and closes it. The listener hears of a
 * closed order only.
 */
public class OrderCloseDialog {

    public interface OnOrderCanceledListener {
        void onOrderCanceled();
    }

    final Activity activity;
    final OrderOrderMeta order;
    final OnOrderCanceledListener listener;
    /**
     * Created once in the constructor. Each call to show() inflates a new content view into this
     * same dialog.
     */
    final Dialog dialog;

    public OrderCloseDialog(Activity activity, OrderOrderMeta order, OnOrderCanceledListener listener) {
        this.activity = activity;
        this.order = order;
        this.listener = listener;
        this.dialog = new Dialog(activity, R.style.common_dialog);
    }

    public void show() {
        // Nothing is shown for a finishing activity or a null order, so ConfirmClick can always
        // read order.getOrderId().
        if (activity.isFinishing() || order == null) {
            return;
        }
        View view = View.inflate(activity, R.layout.dialog_order_close, null);
        ((TextView) view.findViewById(R.id.tv_doc_title)).setText(R.string.oreder_close_text);
        final EditText reasonEdit = (EditText) view.findViewById(R.id.et_doc_reason);
        view.findViewById(R.id.btn_doc_cancel).setOnClickListener(new CancelClick());
        view.findViewById(R.id.btn_doc_confirm).setOnClickListener(new ConfirmClick(reasonEdit));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    class CancelClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    class ConfirmClick implements View.OnClickListener {
        final EditText reasonEdit;

        ConfirmClick(EditText reasonEdit) {
            this.reasonEdit = reasonEdit;
        }

        @Override
        public void onClick(View v) {
            // The reason is trimmed first, so a reason of only spaces counts as blank and gets the
            // toast instead of a request.
            String reason = reasonEdit.getText().toString().trim();
            if (StringUtils.isBlank(reason)) {
                ToastUtils.show(activity, "请填写关闭原因");
                return;
            }
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel())
                    .cancelOrder(order.getOrderId(), reason, "", new CloseResult());
        }
    }

    class CloseResult implements AsyncQueryTask.ActionCallback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int count) {
            ActionMessage message = (ActionMessage) result;
            // Success needs all three conditions: no exception, a non-null reply, and code 0. For
            // example, a reply with code 1 and no exception falls through to the failure toast.
            if (e == null && message != null && message.getCode() == 0) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOrderCanceled();
                }
            } else {
                // A missing exception or reply adds an empty string, so the toast is the failure
                // text followed by whichever messages exist.
                ToastUtils.show(activity, activity.getString(R.string.action_fail)
                        + (e != null ? e.getMessage() : "") + (message != null ? message.getMessage() : ""));
            }
        }
    }
}
