/*
 * Opens the article management URL in the share panel under the manager-action title, then
 * dismisses the dialog that was passed in.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ManagerActionClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionDialog holder;
    final UserMeAdminUrls adminUrls;
    final String suffix;
    final Dialog dialog;

    ManagerActionClickListener(ArticleForumActivity.MoreActionDialog holder, UserMeAdminUrls adminUrls, String suffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base URL and suffix are joined with no separator, so base "x/mc" and suffix "?id=5"
        // give "x/mc?id=5"; unlike the block action, no flag parameter is added.
        String targetUrl = adminUrls.getArticleMC() + suffix;
        SharePanel.show(holder.forumActivity, holder.forumActivity.getString(R.string.forum_manager_action), targetUrl, false);
        // The dialog passed in is closed after the panel opens, rather than the holder's
        // actionDialog.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
