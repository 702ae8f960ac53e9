/*
 * Click handler that opens the profile of the controller's user, with false as the third argument.
 * It reads areaBar.user at click time, so it follows whichever user the controller then holds, and
 * that user must be set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class UserAvatarClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        UserAvatarClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            UserProfileNavigator.openUserProfile(areaBar.activity, areaBar.user.getId(), false);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
