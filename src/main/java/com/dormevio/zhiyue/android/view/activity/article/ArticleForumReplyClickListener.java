/*
 * Records a profile view in the action log, opens the creator's profile page and then reports CPC
 * state 4. Unlike the shorter navigator overload, this call also passes the creator's avatar and
 * name.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleForumReplyClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    ArticleForumReplyClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The log entry is written before navigation, so it is recorded even if opening the
        // profile then fails; the creator's user id is the logged target and the last argument is
        // an empty string.
        new ActionLogger().logView(ActionLogger.ShareSource.ARTICLE, ActionLogger.ModuleName.OTHRT,
                forumActivity.getArticleId(), ActionLogger.ClickEvent.PROFILE, ActionLogger.ClickTarget.NULL, forumActivity.creator.getUserId(),
                "");
        UserProfileNavigator.open(forumActivity.getActivity(), forumActivity.creator.getUserId(), forumActivity.creator.getAvatar(),
                forumActivity.creator.getName(), false, forumActivity.article.getItemId(),
                forumActivity.userRoleType);
        forumActivity.postCpcState(forumActivity.getActivity(), 4);
        NBSActionInstrumentation.onClickEventExit();
    }
}
