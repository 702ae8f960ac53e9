/*
 * Opens the profile of the signed-in user. The id comes from the application's model and not from
 * any message, so every row wired to this listener leads to the same profile.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CurrentUserClickListener implements View.OnClickListener {
    final MessageAdapter.UserHolder holder;

    CurrentUserClickListener(MessageAdapter.UserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        UserProfileNavigator.openUserProfile(holder.adapter.activity, holder.adapter.zhiyueApplication.getModel().getUserId(),
                false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
