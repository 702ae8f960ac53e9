/*
 * When the link bar is edited, this opens the post-link dialog with the bar's current content and
 * sends the confirmation to a LinkDialogConfirmListener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.PostLinkBar;

class LinkInputListener implements PostLinkBar.OnEditListener{

    final PostArticleActivity activity;

    LinkInputListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(String content) {
        CuttDialog.showPostLinkDialog(activity.getActivity(), content, new LinkDialogConfirmListener(this), null);
    }
}
