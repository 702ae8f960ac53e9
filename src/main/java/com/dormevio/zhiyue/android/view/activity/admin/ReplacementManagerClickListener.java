/*
 * The management URL is the article management base followed by the suffix. It is shown through
 * SharePanel.show under the forum-management title, and then the dialog passed in is closed.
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
 * Opens the article management page in SharePanel, then closes the menu.
 */
@NBSInstrumented
class ReplacementManagerClickListener implements View.OnClickListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final UserMeAdminUrls adminUrls;
    final String suffix;
    final Dialog dialog;

    ReplacementManagerClickListener(TougaoPreviewActivity.MoreActionDialog holder, UserMeAdminUrls adminUrls, String suffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Unlike the move entry, no flag is added. For example, a base "/mc" and a suffix "?id=5"
        // give "/mc?id=5".
        String targetUrl = adminUrls.getArticleMC() + suffix;
        // This entry calls SharePanel.show, where the move entry calls SharePanel.open.
        SharePanel.show(holder.activity, holder.activity.getString(R.string.forum_manager_action), targetUrl, false);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
