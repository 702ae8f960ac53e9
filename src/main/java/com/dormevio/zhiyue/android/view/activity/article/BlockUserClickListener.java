/*
 * Builds a blocking URL from the admin URLs, a caller-supplied suffix and a flag, then opens it in
 * the share panel under the system-blacklist title. It then dismisses the dialog it was given.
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
class BlockUserClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionDialog holder;
    final UserMeAdminUrls adminUrls;
    final String suffix;
    final Dialog dialog;

    BlockUserClickListener(ArticleForumActivity.MoreActionDialog holder, UserMeAdminUrls adminUrls, String suffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This is plain concatenation, so the suffix must carry its own separators; "&flag=0" only
        // acts as a query parameter if the blocking URL or the suffix has already opened a query
        // with "?".
        String targetUrl = adminUrls.getBlocking() + suffix + "&flag=0";
        SharePanel.show(holder.forumActivity, holder.forumActivity.getString(R.string.forum_system_black), targetUrl, false);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
