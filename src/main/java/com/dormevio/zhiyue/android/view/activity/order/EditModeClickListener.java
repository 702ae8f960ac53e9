/*
 * Toggles the product list between normal and edit mode, showing or hiding the selection bar and
 * order layout, then re-reads the items from their source and clears the adapter's check state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditModeClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    EditModeClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ((CheckBox) activity.findViewById(R.id.check_order_edit)).setChecked(false);
        // The select-all box was just unchecked so either mode starts with it cleared; editMode
        // flips to the opposite of its value on entry.
        if (activity.editMode) {
            activity.findViewById(R.id.layout_check).setVisibility(View.GONE);
            activity.findViewById(R.id.lot_product_order).setVisibility(View.GONE);
            activity.editMode = false;
        } else {
            activity.findViewById(R.id.layout_check).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lot_product_order).setVisibility(View.VISIBLE);
            activity.editMode = true;
        }
        // Re-reading the items keeps productList in line with the source before the adapter
        // redraws with reset checks.
        activity.productList = activity.productSource.getItems();
        activity.productAdapter.resetCheckState();
        activity.productAdapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }
}
