/*
 * When a dialog option is selected, refreshes the activity's user info helper; a null helper makes
 * this a no-op, so a selection made before the helper exists is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.dialog.OptionDialog;

class ForumDismissCallback implements OptionDialog.Callback {
    final ArticleForumActivity forumActivity;

    ForumDismissCallback(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onOptionSelected() {
        if (forumActivity.userInfoHelper != null)
            forumActivity.userInfoHelper.refresh();
    }
}
