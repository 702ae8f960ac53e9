/*
 * Makes the whole "discuss" row of the second-hand price dialog act as its checkbox: a tap on the
 * row checks the box, and DiscussCheckedListener then does the state change.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscussCheckClickListener implements OnClickListener {
    final SecondHandPriceDialog owner;
    final CheckBox discussBox;

    DiscussCheckClickListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox discussBox) {
        this.owner = secondHandPriceDialog;
        this.discussBox = discussBox;
    }

    @Override
    public void onClick(View paramView) {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // Checking a box that is already checked fires no change event, so repeated taps on the
        // row change nothing.
        this.discussBox.setChecked(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
