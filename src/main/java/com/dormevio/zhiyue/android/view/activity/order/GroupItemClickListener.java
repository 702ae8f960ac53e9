/*
 * Click handler inside the product dialog that opens the group list for that dialog's product. It
 * passes the item, owner, shop and product fields the dialog holds, then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupItemClickListener implements View.OnClickListener {
    final OrderGroupItemHolder.OrderProductDialogHolder holder;

    GroupItemClickListener(OrderGroupItemHolder.OrderProductDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The second argument is passed as null and the last as 1, and the dialog is dismissed
        // only after start returns.
        OrderGroupListActivity.start(holder.dialog.activity, null, holder.dialog.itemId, holder.dialog.ownerUserId,
                holder.dialog.shopName, holder.dialog.productTitle, holder.dialog.productImage, holder.dialog.productPrice,
                holder.dialog.groupCount, 1);
        holder.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
