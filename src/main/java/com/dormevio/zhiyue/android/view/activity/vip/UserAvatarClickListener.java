/*
 * Clicking a user row's avatar opens that user's profile, with the user's id, avatar and name,
 * from the activity of the fragment that owns the holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {
    final ProfileUserAgreeFragment.UserAgreeViewHolder holder;
    final UserFollowMeta user;

    UserAvatarClickListener(ProfileUserAgreeFragment.UserAgreeViewHolder userAgreeViewHolder, UserFollowMeta userFollowMeta) {
        this.holder = userAgreeViewHolder;
        this.user = userFollowMeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // getActivity() is not checked here. The final false is passed unchanged to the navigator.
        UserProfileNavigator.openProfile(this.holder.fragment.getActivity(), this.user.getUserId(), this.user.getAvatar(), this.user.getName(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
