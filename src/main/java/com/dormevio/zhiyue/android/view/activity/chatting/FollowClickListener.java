/*
 * Click handler that clears the follow badge and then opens the follow list for the current user
 * id taken from the controller's model.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        FollowClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The badge is cleared before the screen opens, so it is already gone when the user
            // comes back.
            BadgeDisplay.clearFollowBadge(this.controller.getActivity());
            MyFollowActivity.start(this.controller.getActivity(), this.controller.zhiyueModel.getUserId());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
