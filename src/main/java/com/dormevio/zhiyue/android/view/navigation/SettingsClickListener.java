/*
 * Forwards a tap on the menu's settings item to the navigator's openSettings. refreshUserInfo
 * attaches a fresh instance each time it runs, and the call sits between the instrumentation enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsClickListener implements View.OnClickListener {
    final MainMenuController controller;

    SettingsClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        controller.menuCallback.openSettings();
        NBSActionInstrumentation.onClickEventExit();
    }
}
