/*
 * Click handler that opens the VIP message center from the controller's activity, passing
 * FixNavActivity.requestCodeLoginResult as the request code. VipEntryAltClickListener does exactly
 * the same.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipEntryClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        VipEntryClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls bracket the body; new code belongs between
            // them.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            VipMessageCenterActivity.start(this.controller.getActivity(), FixNavActivity.requestCodeLoginResult);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
