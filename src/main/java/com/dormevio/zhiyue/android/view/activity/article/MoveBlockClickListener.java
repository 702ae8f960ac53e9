/*
 * Opens the move-block page from the admin menu. It builds a URL from the admin move prefix, the
 * given url part and a fixed flag parameter, opens it through SharePanel under the move_block
 * title, then dismisses the dialog.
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
class MoveBlockClickListener implements View.OnClickListener {
    private final ArticleForumActivity.MoreActionDialog activity;
    private final UserMeAdminUrls urls;
    private final String url;
    private final Dialog dialog;

    MoveBlockClickListener(ArticleForumActivity.MoreActionDialog moreAction, UserMeAdminUrls urls,
                           String url, Dialog dialog) {
        activity = moreAction;
        this.urls = urls;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Plain concatenation with &flag=0 added and no ? inserted, so the prefix or url must
        // already start the query. For example, prefix "a?x=" and url "7" give "a?x=7&flag=0".
        String moveUrl = urls.getMove() + url + "&flag=0";
        SharePanel.open(activity.forumActivity, activity.forumActivity.getString(R.string.move_block),
                moveUrl, false);
        // Dismissed only after SharePanel.open has returned.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
