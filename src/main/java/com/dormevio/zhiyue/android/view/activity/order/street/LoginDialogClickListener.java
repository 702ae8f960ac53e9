/*
 * Confirm handler for the login prompt that AddGroupClickListener raises. It launches the VIP
 * login screen for a result with the street fragment's requestCode, so
 * StreetClipFragment.onActivityResult can match the return and reload street data.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogClickListener implements CuttDialog.ClickListener {

    final AddGroupClickListener addGroupClick;

    LoginDialogClickListener(AddGroupClickListener listener) {
        this.addGroupClick = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment is reached through the add-group listener's field, not held here.
        VipLoginActivity.launchForResultDefault(addGroupClick.streetFragment.getActivity(), addGroupClick.streetFragment.requestCode);
        NBSActionInstrumentation.onClickEventExit();
    }

}
