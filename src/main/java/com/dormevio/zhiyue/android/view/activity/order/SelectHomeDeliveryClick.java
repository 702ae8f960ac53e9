/*
 * Selects home delivery on the confirm screen. It ticks the to-home box, unticks the self box so
 * that only one delivery choice is set, hides the keyboard, and recalculates the displayed
 * amounts.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectHomeDeliveryClick implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectHomeDeliveryClick(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both boxes are set explicitly, which keeps the pair mutually exclusive even if both were
        // ticked before.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(false);

        KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);

        // The amounts are refreshed after the boxes change, so the new delivery choice is
        // reflected in them.
        activity.updateAmountViews();
        NBSActionInstrumentation.onClickEventExit();
    }
}
