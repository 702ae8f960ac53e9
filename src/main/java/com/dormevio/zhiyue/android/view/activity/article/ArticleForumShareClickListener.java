/*
 * Opens the article creator's profile on click and then reports CPC state 4, with no action
 * logging.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleForumShareClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    ArticleForumShareClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Reads the creator, the article item id and the user role from the activity at click
        // time, so those fields must already be filled; false is passed for the navigator's
        // boolean flag.
        UserProfileNavigator.open(forumActivity, forumActivity.creator.getUserId(), false,
                    forumActivity.article.getItemId(), forumActivity.userRoleType);
        forumActivity.postCpcState(forumActivity.getActivity(), 4);
        NBSActionInstrumentation.onClickEventExit();
    }
}
