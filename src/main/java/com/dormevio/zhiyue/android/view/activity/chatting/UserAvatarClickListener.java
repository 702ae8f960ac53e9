/*
 * Click handler that opens the current user's profile, passing the model's user id, avatar and
 * user name along with a false flag.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        UserAvatarClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // getUser() is dereferenced for the name, so the model must hold a user when this
            // handler runs; a null user throws here.
            UserProfileNavigator.open(this.controller.getActivity(), this.controller.zhiyueModel.getUserId(), this.controller.zhiyueModel.getUserAvatar(), this.controller.zhiyueModel.getUser().getName(), false);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
