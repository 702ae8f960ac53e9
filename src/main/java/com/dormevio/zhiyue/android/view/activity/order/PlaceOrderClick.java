/*
 * Submits the order form on the confirm screen. It disables the buy button, collects the form's
 * option, required fields and values, and adds the delivery and payment choices read from the
 * check boxes. It then validates through the activity and either submits or re-enables the button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@NBSInstrumented
class PlaceOrderClick implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;
    final OrderFormData formData;
    /**
     * Extra request data handed through unchanged to submitOrder.
     */
    final Map extraMap;

    PlaceOrderClick(OrderProductPlaceConfirmActivity activity, OrderFormData formData,
                    Map extraMap) {
        this.activity = activity;
        this.formData = formData;
        this.extraMap = extraMap;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Disabling first blocks repeated taps from sending the order twice. The button is
        // re-enabled below only when validation fails.
        activity.findViewById(R.id.btn_buy).setEnabled(false);

        String option = formData.getOption();
        Set<String> needs = formData.getNeeds();
        TreeMap<String, String> map = formData.getValues();
        if (((CheckBox) activity.findViewById(R.id.check_select_self)).isChecked()) {
            // The self and toHome keys are added only when their box is checked; an unchecked box
            // adds nothing to the map.
            map.put("self", "1");
        }
        if (((CheckBox) activity.findViewById(R.id.check_select_to_home)).isChecked()) {
            map.put("toHome", "1");
        }
        // The online-payment box gives "1"; anything else, including cash, gives "0".
        String deliveryType = ((CheckBox) activity.findViewById(R.id.check_select_online)).isChecked() ? "1"
                : "0";
        if (activity.checkInput(option, needs, map)) {
            // The item id and revision come from the "ITEM_ID" and "ITEM_REV" extras of the intent
            // that opened this screen.
            activity.submitOrder(activity.getIntent().getStringExtra("ITEM_ID"),
                    activity.getIntent().getStringExtra("ITEM_REV"), extraMap, map, deliveryType);
        } else {
            // When validation fails the button stays usable and nothing is sent.
            activity.findViewById(R.id.btn_buy).setEnabled(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
