/*
 * Applies a discount code on the order-confirm screen. A blank field only shows a notice.
 * Otherwise the code is sent for checking with the product id and share-discount count, and the
 * reply goes to DiscountCodeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscountCodeApplyClick implements View.OnClickListener {
    /**
     * The activity whose product id, share-discount count and field values the check uses.
     */
    final OrderProductPlaceConfirmActivity activity;

    DiscountCodeApplyClick(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The text is read once at click time; the callback keeps this copy, so later edits to the
        // field do not change which code is stored on success.
        final String discountCode = ((EditText) activity
                .findViewById(R.id.text_discount_code)).getText().toString();
        // A blank or whitespace-only entry stops here and no request is sent.
        if (StringUtils.isBlank(discountCode)) {
            activity.notice(R.string.order_need_discount_code);
        } else {
            // A new loader is built on each click from the application model.
            AccountInfoLoader loader = new AccountInfoLoader(
                    ((ZhiyueApplication) activity.getApplication()).getModel());
            loader.checkDiscountCode(activity.productId, discountCode,
                    activity.shareDiscountCount,
                    new DiscountCodeCallback(this, discountCode));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
