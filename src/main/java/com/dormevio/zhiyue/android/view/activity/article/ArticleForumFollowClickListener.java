/*
 * Opens the article creator's profile when its view is clicked, then reports a CPC state of 4 for
 * the same activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleForumFollowClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    ArticleForumFollowClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Uses the shorter navigator overload that takes the activity itself and no avatar or
        // name; creator, article and role are read at click time, so they must be set before any
        // click.
        UserProfileNavigator.open(forumActivity, forumActivity.creator.getUserId(), false,
                    forumActivity.article.getItemId(), forumActivity.userRoleType);
        forumActivity.postCpcState(forumActivity.getActivity(), 4);
        NBSActionInstrumentation.onClickEventExit();
    }
}
