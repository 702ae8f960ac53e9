/*
 * Binds a UserFollowMeta row by handing it to the UserAgreeViewHolder stored in the row view's
 * tag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

class UserFollowBinder extends GenericItemBinder {
    final ProfileUserAgreeFragment fragment;

    UserFollowBinder(ProfileUserAgreeFragment profileUserAgreeFragment) {
        this.fragment = profileUserAgreeFragment;
    }

    @Override
    public void bindItem(View view, Object obj) {
        // The cast requires the list to hold only UserFollowMeta items.
        bind(view, (UserFollowMeta) obj);
    }

    /**
     * The view's tag must already hold a UserAgreeViewHolder, which the controller's newViewHolder
     * provides. Any other tag makes the cast fail.
     */
    public void bind(View view, UserFollowMeta userFollowMeta) {
        ((ProfileUserAgreeFragment.UserAgreeViewHolder) view.getTag()).setData(userFollowMeta);
    }
}
