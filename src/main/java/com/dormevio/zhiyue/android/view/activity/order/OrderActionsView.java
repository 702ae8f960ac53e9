/*
 * Binds the edit button of the products area. bind looks up btn_order_edit in the activity, hides
 * it when editing is not allowed or there is no item, and otherwise shows it with an EditClick for
 * that item. EditClick starts the product editor in edit mode with the item's id, owner data and
 * payment flags.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * The owner's edit button under the products: it opens the product editor for the item, whose
 * result (request 0) makes the screen reload the products.
 */
public class OrderActionsView {
    final Activity activity;
    final boolean showEdit;

    public OrderActionsView(Activity activity, boolean showEdit) {
        this.activity = activity;
        this.showEdit = showEdit;
    }

    public void bind(OrderItemsView itemsView, OrderItemMeta meta) {
        View edit = activity.findViewById(R.id.btn_order_edit);
        // Layouts without the button are left untouched, so bind can be called on any screen.
        if (edit == null) {
            return;
        }
        // Both showEdit false and a null item hide the button, so a screen that loses its item
        // also loses the visible edit action.
        if (!showEdit || meta == null) {
            edit.setVisibility(View.GONE);
            return;
        }
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(new EditClick(meta));
    }

    class EditClick implements View.OnClickListener {
        final OrderItemMeta meta;

        EditClick(OrderItemMeta meta) {
            this.meta = meta;
        }

        @Override
        public void onClick(View v) {
            // canPay and canCash are read from the item on click, so the editor opens with the
            // item's current payment options.
            OrderProductDetailEditActivity.startForEdit(activity, null, meta.getItemId(),
                    meta.getOwnerAvatar(), meta.getOwnerUserName(), "0", "0",
                    meta.canPay(), meta.canCash(), false, 0);
        }
    }
}
