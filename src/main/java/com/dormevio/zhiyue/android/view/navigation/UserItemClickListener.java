/*
 * Handles a tap on the menu's user item, sending anonymous users to login and everyone else to the
 * user profile.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserItemClickListener implements View.OnClickListener {
    final MainMenuController controller;

    UserItemClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Anonymity is read from the model at tap time, so a sign-in made after the menu was built
        // changes the target without rebuilding the menu.
        if (controller.isUserAnonymous()) {
            controller.menuCallback.openLogin();
        } else {
            controller.menuCallback.openUserProfile(null);// 用户空间
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
