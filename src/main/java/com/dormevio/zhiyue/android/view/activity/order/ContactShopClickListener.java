/*
 * Click handler for a row in the placed-order list that lets the user contact the shop behind that
 * row's order. It finds the order for the clicked view through the adapter and reads the shop
 * owner's tel, user id and name from the order item. It then builds a list dialog whose entries
 * depend on which contact details exist. PhoneDialogClickListener handles the chosen entry.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactShopClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter holder;

    ContactShopClickListener(OrderPlacedListActivity.OrderAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Gives null when the view carries no order, and then only the instrumentation exit runs.
        OrderOrderMeta order = holder.getMetaFromView(v);
        if (order != null) {

            KeyboardUtils2.hideSoftInput(v);

            order.getOrderId();
            // A null item gives empty strings for all three values, so the blank checks below
            // treat it as having no contact details.
            String shopTel = order.getItem() != null ?
                    order.getItem().getOwnerTel() : "";
            String shopUserId = order.getItem() != null ?
                    order.getItem().getOwnerUserId() : "";
            String shopUserName = order.getItem() != null ?
                    order.getItem().getOwnerUserName() : "";

            CharSequence[] items = null;
            // In bothItems, index 0 is the phone entry and index 1 the message entry, while in
            // msgItem index 0 is the message entry.
            CharSequence[] bothItems = {holder.activity.getString(R.string.order_contact_shop_tel),
                    holder.activity.getString(R.string.order_contact_shop_message)};
            CharSequence[] msgItem = {holder.activity.getString(R.string.order_contact_shop_message)};

            // Offer phone and message when a tel exists, otherwise message only when the shop owner is known
            if (StringUtils.isNotBlank(shopTel)) {
                items = bothItems;
            } else if (StringUtils.isNotBlank(shopUserId)) {
                items = msgItem;
            }

            // When both tel and user id are blank, items stays null and no dialog is shown. The
            // listener gets all three shop values whichever list is shown.
            if (items != null) {
                DialogFactory.createListDialog(
                        holder.activity.getActivity(),
                        holder.inflater,
                        holder.activity.getString(R.string.order_apply_colse),
                        items,
                        new PhoneDialogClickListener(this, shopTel, shopUserId, shopUserName),
                        null).show();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
