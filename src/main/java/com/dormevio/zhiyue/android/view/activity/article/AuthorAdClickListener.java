/*
 * Opens the article creator's profile when the author area is clicked. If the feed item is an ad,
 * it first reports a CPC user-show call for the article's clip and item. It then logs a profile
 * click action, opens the profile with the creator's id, avatar and name, and posts CPC state 4.
 * It reads creator and article from the activity, so both must be set before a click.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

class AuthorAdClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    AuthorAdClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ad report is sent only for feed items whose type is exactly "ad"; a null feed item
        // skips it.
        if (activity.mixFeedItemBvo != null && "ad".equals(activity.mixFeedItemBvo.getType())) {
            activity.zhiyueModel.cpcUserShow(activity, activity.article.getClipId(), activity.article.getItemId(),
                    new com.okhttplib.a.CallbackOk<>());
        }
        new ActionLogger().logAction(ActionLogger.ShareSource.ARTICLE, ActionLogger.ModuleName.OTHRT,
                activity.getArticleId(), ActionLogger.ClickEvent.PROFILE,
                ActionLogger.ClickTarget.NULL, activity.creator.getUserId(), "");
        UserProfileNavigator.open(activity.getActivity(), activity.creator.getUserId(),
                activity.creator.getAvatar(), activity.creator.getName(), false, activity.article.getItemId(), activity.userRoleType);
        activity.postCpcState(activity.getActivity(), 4);
    }
}
