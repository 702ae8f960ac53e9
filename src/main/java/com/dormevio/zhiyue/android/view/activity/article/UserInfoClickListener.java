package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.dialog.OptionDialog;

/**
 * Refreshes the author bar at the top when an option of the author's dialog is chosen.
 */
class UserInfoClickListener implements OptionDialog.Callback {
    final ArticleForumActivity activity;

    UserInfoClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected() {
        if (activity.userInfoHelperTop != null) {
            activity.userInfoHelperTop.refresh();
        }
    }
}
