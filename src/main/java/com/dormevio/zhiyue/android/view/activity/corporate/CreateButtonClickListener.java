/*
 * Handles taps on the create button, choosing a screen by the controller's bottomButtonType. Type
 * 0 logs the user action and opens job posting for a result. Type 2 opens ticket creation with the
 * corporate profile, and any other value does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.tickets.TicketCreateActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.PostaJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateButtonClickListener implements android.view.View.OnClickListener {
    CreateButtonClickListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap the whole handler body, and both are
        // reached on every branch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (controller.bottomButtonType == 0) {
            controller.logUserAction();
            PostaJobActivity.startForResult(controller.activity, 10088, 2);
        } else if (controller.bottomButtonType == 2)
            TicketCreateActivity.startForResult(controller.activity, 1099, 2, controller.corporateProfile);
        NBSActionInstrumentation.onClickEventExit();
    }
}
