/*
 * Opens the product edit screen from the product dialog, filling it with the dialog's item, shop
 * and product fields, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements android.view.View.OnClickListener {
    final OrderGroupItemHolder.OrderProductDialogHolder dialogHolder;

    ProductEditClickListener(OrderGroupItemHolder.OrderProductDialogHolder orderproductdialogholder) {
        dialogHolder = orderproductdialogholder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The fields are read from the dialog before it is dismissed below; null goes in the
        // second slot, and true and 1 in the last two.
        OrderProductDetailEditActivity.startForEdit(dialogHolder.dialog.activity, null, dialogHolder.dialog.itemId, dialogHolder.dialog.shopId, dialogHolder.dialog.shopName, dialogHolder.dialog.productTitle, dialogHolder.dialog.productDesc, dialogHolder.dialog.productImages, dialogHolder.dialog.productPrice, true, 1);
        dialogHolder.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
