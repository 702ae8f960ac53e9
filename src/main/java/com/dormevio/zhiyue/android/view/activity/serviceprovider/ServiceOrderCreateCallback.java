/*
 * Handles the create-order reply for ServiceOrderConfirmActivity. onBegin shows the header
 * spinner. On the result, the clicked view is made clickable again and the spinner hidden. A
 * failure then shows toasts. Success opens the pay-result screen for a free product, or the
 * payment-method screen with the formatted price otherwise, and closes the confirm screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ServiceOrderCreateCallback implements AsyncQueryTask.ActionCallback {
    final ServiceOrderConfirmActivity activity;
    /**
     * The view that started the order; it is made clickable again when the reply arrives.
     */
    final View view;

    ServiceOrderCreateCallback(ServiceOrderConfirmActivity serviceOrderConfirmActivity, View view) {
        this.activity = serviceOrderConfirmActivity;
        this.view = view;
    }

    @Override
    public void handle(Exception error, Object data, int taskId) {
        handleCreateOrderResult(error, (CreateOrderRespMeta) data, taskId);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleCreateOrderResult(Exception error, CreateOrderRespMeta createOrderRespMeta, int taskId) {
        // Nothing happens once the activity is finishing, so the button and spinner are left
        // untouched on a closing screen.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.view.setClickable(true);
            this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (error != null || createOrderRespMeta == null) {
                this.activity.showToast("下单失败");
            } else if (createOrderRespMeta.getCode() != 0) {
                // With a non-zero code, a non-blank server message is shown first, and the generic
                // failure toast follows in either case.
                if (StringUtils.isNotBlank(createOrderRespMeta.getMessage())) {
                    this.activity.showToast(createOrderRespMeta.getMessage());
                }
                this.activity.showToast("下单失败");
            } else if (this.activity.productMeta.getPrice() == 0.0d) {
                // Free orders skip the payment step
                ServicePayResultActivity.startFrom(this.activity, createOrderRespMeta.getData().getOrder_id(), "key_from_create_order");
                this.activity.finish();
            } else {
                ServicePaymentPatternActivity.startWithPayment(this.activity.getActivity(), createOrderRespMeta.getData().getOrder_id(), StringUtils.formatPrice(this.activity.productMeta.getPrice()));
                this.activity.finish();
            }
        }
    }
}
