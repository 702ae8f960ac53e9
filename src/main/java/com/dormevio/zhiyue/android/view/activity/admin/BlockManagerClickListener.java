/*
 * Handles the tap on the blocking entry of the preview's more-action menu. It builds the target
 * URL from the admin blocking URL, the caller's suffix and a fixed flag, shows it in SharePanel
 * under the blocking title, and then dismisses the menu dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the system blocking page for the article in SharePanel, then closes the menu.
 */
@NBSInstrumented
class BlockManagerClickListener implements View.OnClickListener {
    /**
     * The holder supplies the activity used as the panel's context and for its title string.
     */
    final TougaoPreviewActivity.MoreActionDialog holder;
    final UserMeAdminUrls adminUrls;
    final String suffix;
    final Dialog dialog;

    BlockManagerClickListener(TougaoPreviewActivity.MoreActionDialog holder, UserMeAdminUrls adminUrls, String suffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the click's work for the instrumentation library.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // For example, a blocking URL "B" and a suffix "S" give "BS&flag=0".
        String targetUrl = adminUrls.getBlocking() + suffix + "&flag=0";
        SharePanel.show(holder.activity, holder.activity.getString(R.string.forum_system_black), targetUrl, false);
        // The panel is shown before the menu is dismissed.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
