/*
 * Selects online payment on the confirm screen. It ticks the online box, unticks the cash box so
 * that only one payment choice is set, and hides the keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectOnlinePayClick implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectOnlinePayClick(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both boxes are set explicitly, so the pair stays mutually exclusive. PlaceOrderClick
        // later reads the online box as delivery type "1".
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((CheckBox) activity.findViewById(R.id.check_select_online)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_select_cash)).setChecked(false);

        // No amount refresh is done here, unlike the delivery listeners.
        KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
