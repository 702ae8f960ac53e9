/*
 * Opens the article creator's profile on click. It logs a profile click action with the creator's
 * user id, opens the profile screen with the creator's id, avatar and name, and posts CPC state 4.
 * It never sends the ad user-show report. The activity's creator and article must be non-null when
 * the click arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

class AuthorClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    AuthorClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new ActionLogger().logAction(ActionLogger.ShareSource.ARTICLE, ActionLogger.ModuleName.OTHRT,
                activity.getArticleId(), ActionLogger.ClickEvent.PROFILE,
                ActionLogger.ClickTarget.NULL, activity.creator.getUserId(), "");
        UserProfileNavigator.open(activity.getActivity(), activity.creator.getUserId(),
                activity.creator.getAvatar(), activity.creator.getName(), false, activity.article.getItemId(), activity.userRoleType);
        activity.postCpcState(activity.getActivity(), 4);
    }
}
