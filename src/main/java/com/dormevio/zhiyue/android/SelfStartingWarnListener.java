/*
 * Handles the click on the self-starting warning dialog. It marks the warning as shown in the
 * current user's settings, then opens the self-starting settings screen for the stored activity.
 * The handler body sits between the instrumentation's click enter and exit calls.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelfStartingWarnListener implements CuttDialog.ClickListener {
    final ZhiyueApplication app;
    final Activity activity;

    SelfStartingWarnListener(ZhiyueApplication app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The warning is marked first, so it counts as shown even if opening the settings throws.
        // Any exception is logged and not rethrown, so onClickEventExit is still reached.
        try {
            app.getUserSettingsForCurrent().markSelfStartingWarnShown();
            DialogUtils.openSelfStartingSettings(activity);
        } catch (Exception e) {
            Logger.e("XiaomiSelfStartingWarn", "showSelfStartingWarn onClick error ", e);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
