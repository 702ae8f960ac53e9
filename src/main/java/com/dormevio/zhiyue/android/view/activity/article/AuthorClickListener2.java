/*
 * Opens a user's profile from an article's user info block. It logs a profile click against the
 * article, opens the profile with the user's id, avatar and name plus the related item id, and
 * then asks the owning holder to post its CPC state.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AuthorClickListener2 implements View.OnClickListener {

    /**
     * Holder that gives access to the article screen and receives the CPC state call after
     * navigation.
     */
    final ArticleActivityBase.UserInfoHolder owner;
    /**
     * User whose profile opens; it must be non-null, because its id, avatar and name are all read.
     */
    final UserInfo user;

    AuthorClickListener2(ArticleActivityBase.UserInfoHolder owner, UserInfo user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view,this);
        new ActionLogger().logView(ActionLogger.ShareSource.ARTICLE, ActionLogger.ModuleName.OTHRT,
                owner.articleActivity.getArticleId(), ActionLogger.ClickEvent.PROFILE,
                ActionLogger.ClickTarget.NULL, user.getUserId(),"");
        // The item id falls back to an empty string when the card or its article is missing, so
        // navigation still works without a card.
        String itemId = owner.articleActivity.cardMetaAtom != null &&  owner.articleActivity.cardMetaAtom.getArticle() != null ? owner.articleActivity.cardMetaAtom.getArticle().getItemId() : "";
        UserProfileNavigator.openUserProfile(owner.articleActivity.getActivity(),
                user.getUserId(), user.getAvatar(),
                user.getName(), false, itemId);
        // Runs after the profile is opened, using the same activity that launched it.
        owner.postCpcState(owner.articleActivity.getActivity());
      NBSActionInstrumentation.onClickEventExit();
    }

}
