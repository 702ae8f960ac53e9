/*
 * Click listener that keeps the feed item view and the author it was made with; the author is
 * fixed at construction, so showing another author on a recycled item needs a new listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Avatar, name or description of the article's author in a feed item: opens the author's profile.
 */
@NBSInstrumented
class CreatorAvatarClickListener implements View.OnClickListener {
    final ArticleFeedItemView itemView;
    final UserInfo creator;

    CreatorAvatarClickListener(ArticleFeedItemView itemView, UserInfo creator) {
        this.itemView = itemView;
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A missing author makes the click do nothing instead of failing on the user id.
        if (this.creator != null) {
            // Launches from the item view's activity, read when the click happens.
            UserProfileNavigator.openProfile(this.itemView.activity, this.creator.getUserId(), false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
