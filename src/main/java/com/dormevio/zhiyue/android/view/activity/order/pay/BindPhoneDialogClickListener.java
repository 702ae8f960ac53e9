/*
 * Handles the confirm button of the phone binding prompt that OnlinePayModeClickListener shows
 * when the user has no phone. It opens the phone binding screen from that listener's pay mode
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneDialogClickListener implements CuttDialog.ClickListener {
    final OnlinePayModeClickListener clickListener;
    BindPhoneDialogClickListener(OnlinePayModeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reaches the activity through the owning click listener instead of holding its own
        // reference.
        VipBindPhoneActivity.start(clickListener.activity.getActivity(), 100, "", "account");
        NBSActionInstrumentation.onClickEventExit();
    }
}
