/*
 * Opens the new-post screen through the controller's menu navigator when the menu's publish item
 * is tapped. MainMenuController.refreshUserInfo attaches a fresh instance each time it runs.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewPostClickListener implements View.OnClickListener {
    final MainMenuController controller;

    NewPostClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // As in the other instrumented click listeners here, the action sits between the enter and
        // exit instrumentation calls.
        controller.menuCallback.openNewPost();
        NBSActionInstrumentation.onClickEventExit();
    }
}
