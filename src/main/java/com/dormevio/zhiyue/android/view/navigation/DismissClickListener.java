/*
 * Click handler that records in the user settings that the tip was dismissed, then hides the soft
 * keyboard for the controller's activity, between instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击后更新设置并隐藏键盘
 */
@NBSInstrumented
class DismissClickListener implements View.OnClickListener{
    final DistrictMenuWithFeedController controller;
    final UserSettings cacheHelper;

    DismissClickListener(DistrictMenuWithFeedController controller, UserSettings settings) {
        this.controller = controller;
        this.cacheHelper = settings;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The setting is saved before the keyboard is hidden, and the exit call at the end pairs
        // with the enter call above.
        cacheHelper.markTipDismissed();
        KeyboardUtils.hideKeyboard(controller.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
