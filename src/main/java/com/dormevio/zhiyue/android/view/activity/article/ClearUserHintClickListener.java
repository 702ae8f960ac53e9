/*
 * Dismisses a user hint on click. It clears the stored hint for the current user id through
 * UserSettings and then hides the hint layout. The settings store and layout are fixed at
 * construction, so each instance serves a single hint view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.UserSettings;

class ClearUserHintClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;
    final UserSettings userStore;
    final LinearLayout hintLayout;

    ClearUserHintClickListener(ArticleForumActivity activity, UserSettings userStore,
                               LinearLayout hintLayout) {
        this.activity = activity;
        this.userStore = userStore;
        this.hintLayout = hintLayout;
    }

    @Override
    public void onClick(View v) {
        userStore.clearHint(activity.zhiyueModel.getUserId());
        hintLayout.setVisibility(View.GONE);
    }
}
