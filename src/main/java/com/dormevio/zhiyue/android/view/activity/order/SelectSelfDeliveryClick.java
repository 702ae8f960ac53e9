/*
 * Selects self pickup on the confirm screen. It ticks the self box, unticks the to-home box so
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
class SelectSelfDeliveryClick implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectSelfDeliveryClick(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting both boxes explicitly keeps the delivery pair mutually exclusive regardless of
        // the earlier state.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(true);

        KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);

        // The amounts are refreshed after the boxes change, so the switch to self pickup shows up
        // in them.
        activity.updateAmountViews();
        NBSActionInstrumentation.onClickEventExit();
    }
}
