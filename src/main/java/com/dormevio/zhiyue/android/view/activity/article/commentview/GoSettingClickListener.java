/*
 * Handles the confirm button of the microphone permission dialog by opening this app's system
 * settings page, where the user can grant the permission by hand.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoSettingClickListener implements CuttDialog.ClickListener {
    final PermissionRationaleHandler permissionListener;

    GoSettingClickListener(PermissionRationaleHandler permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The context is reached through the handler's touch listener and its comment view, and
        // the call sits between the instrumentation enter and exit hooks.
        com.hjq.permissions.XXPermissions.openAppSettings(this.permissionListener.touchListener.commentView.context);
        NBSActionInstrumentation.onClickEventExit();
    }
}
