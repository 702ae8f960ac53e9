/*
 * Makes the whole "free" row of the second-hand price dialog act as its checkbox: a tap on the row
 * checks the box, and FreeCheckedListener then does the state change.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FreeCheckClickListener implements OnClickListener {
    final SecondHandPriceDialog owner;
    final CheckBox freeBox;

    FreeCheckClickListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox freeBox) {
        this.owner = secondHandPriceDialog;
        this.freeBox = freeBox;
    }

    @Override
    public void onClick(View paramView) {
    	NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // Checking a box that is already checked fires no change event, so a repeated tap has no
        // effect.
        this.freeBox.setChecked(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
