/*
 * Makes the whole "price" row of the second-hand price dialog act as its checkbox: a tap on the
 * row checks the box, and PriceCheckedListener does the state change.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceCheckClickListener implements OnClickListener {
    final SecondHandPriceDialog owner;
    final CheckBox priceBox;

    PriceCheckClickListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox priceBox) {
        this.owner = secondHandPriceDialog;
        this.priceBox = priceBox;
    }

    @Override
    public void onClick(View paramView) {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // A box that is already checked fires no change event, so a second tap does nothing.
        this.priceBox.setChecked(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
