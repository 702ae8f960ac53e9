package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.CallbackOk;

/** 广告 */
@NBSInstrumented
class ArticleForumAdClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    ArticleForumAdClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The CPC user-show call is made only for mix-feed items typed "ad". A null mixFeedItemBvo
        // skips it and the rest still runs. The callback is a plain new CallbackOk with nothing overridden,
        // so its response is not acted on here.
        if (forumActivity.mixFeedItemBvo != null && "ad".equals(forumActivity.mixFeedItemBvo.getType()))
            forumActivity.zhiyueModel.cpcUserShow(forumActivity, forumActivity.article.getClipId(), forumActivity.article.getItemId(),
                    new CallbackOk<>());
        // After the optional ad report, this does the same as ArticleForumReplyClickListener: log,
        // open the profile, post CPC state 4.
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
