/*
 * Click handler that opens the profile of the controller's user, with false as the third argument.
 * The user is read from the controller at click time, so the handler follows later changes and
 * needs the user to be set then.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class UserProfileClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        UserProfileClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            UserProfileNavigator.openUserProfile(areaBar.activity, areaBar.user.getId(), false);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
