/*
 * The move URL is built from the admin URL set and a suffix given by the caller. It is opened
 * through SharePanel.open under the move title, and then the dialog passed in is closed.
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
 * Opens the move page for the article in SharePanel, then closes the menu.
 */
@NBSInstrumented
class MoveClickListener implements View.OnClickListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final UserMeAdminUrls adminUrls;
    final String suffix;
    final Dialog dialog;

    MoveClickListener(TougaoPreviewActivity.MoreActionDialog holder, UserMeAdminUrls adminUrls, String suffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // "&flag=0" is joined with '&', so the move URL or the suffix must supply the '?' that
        // starts the query. For example, a move URL "/move" and a suffix "?id=5" give
        // "/move?id=5&flag=0".
        String targetUrl = adminUrls.getMove() + suffix + "&flag=0";
        SharePanel.open(holder.activity, holder.activity.getString(R.string.move_block), targetUrl, false);
        // The dialog handed to the constructor is the one dismissed, and only after the page has
        // been opened.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
