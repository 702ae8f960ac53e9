/*
 * Opens the article author's profile from the question-answers screen. It first logs a profile
 * click that carries the article id and author id, then opens the profile with the author's
 * details and the article's item id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AuthorProfileClickListener implements View.OnClickListener {

        final ArticleQuestionAnswersActivity activity;

        AuthorProfileClickListener(ArticleQuestionAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
            // Logging comes first, so the click is recorded even if opening the profile later
            // fails.
            new ActionLogger().logView(ActionLogger.ShareSource.ARTICLE, ActionLogger.ModuleName.OTHRT,
                    activity.getArticleId(), ActionLogger.ClickEvent.PROFILE, ActionLogger.ClickTarget.NULL,
                    activity.authorInfo.getUserId(),"");
            // Both activity.authorInfo and activity.article must be loaded before this click, or
            // these reads fail; the false flag is passed through unchanged.
            UserProfileNavigator.openUserProfile(activity.getActivity(),
                    activity.authorInfo.getUserId(), activity.authorInfo.getAvatar(),
                    activity.authorInfo.getName(), false ,activity.article.getItemId());
      NBSActionInstrumentation.onClickEventExit();
        }

    }
