/*
 * Back-button handler for the main screen. When the page parameters mark a VIP page it refreshes
 * the controller's menu state and stays. Otherwise it finishes the hosting activity.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final MainActivityController controller;

    BackClickListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // isVip is read on every click, so the result follows the current page parameters.
        if (this.controller.pageParams.isVip()) {
            this.controller.refreshMenuState();
        } else {
            this.controller.getActivity().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
