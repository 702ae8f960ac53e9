/*
 * Click handler for editing an order. An anonymous user is sent to the VIP login screen with the
 * controller's orderEditRequestCode. A signed-in user opens the order edit screen for the current
 * clip and tag with orderEditResultCode. Any failure is logged rather than propagated.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 下单修改
 */
@NBSInstrumented
class OrderEditClickListener implements View.OnClickListener {
    final MainActivityController controller;

    OrderEditClickListener(MainActivityController mainActivityController) {
        controller = mainActivityController;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            if (controller.zhiyueModel.getUser().isAnonymous()) {
                VipLoginActivity.launchForResultDefault(controller.getActivity(), controller.orderEditRequestCode);
            } else {
            	// The null second argument is passed as is; the clip id and tag come from the
            	// controller's page params.
            	OrderDetailEditActivity.startForResult(controller.getActivity(), null, controller.pageParams.getClipId(), controller.pageParams.getTag(),controller.orderEditResultCode);
            }
        } catch (Exception e) {
            Logger.e("OrderEditClickListener", "Failed to open order edit screen", e);
        }
		// Every exception is caught above, so this exit call always pairs with the enter call.
		NBSActionInstrumentation.onClickEventExit();
    }
}
