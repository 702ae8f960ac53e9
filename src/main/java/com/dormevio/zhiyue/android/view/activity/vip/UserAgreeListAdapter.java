/*
 * Load-more list controller for UserFollowMeta rows. It passes its arguments straight to
 * LoadMoreController and builds each row holder as the fragment's inner UserAgreeViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class UserAgreeListAdapter extends LoadMoreController<UserFollowMeta> {
    final ProfileUserAgreeFragment fragment;

    UserAgreeListAdapter(ProfileUserAgreeFragment profileUserAgreeFragment, Activity activity, int i, LoadMoreListView loadMoreListView, View view, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(activity, i, loadMoreListView, view, itemBinder, loadMoreCallback);
        this.fragment = profileUserAgreeFragment;
    }

    @Override
    public GenericListController.ViewHolder newViewHolder(View view) {
        // Holders are created through the fragment, so each holder can reach it, as
        // UserAvatarClickListener does through holder.fragment.
        return this.fragment.new UserAgreeViewHolder(view);
    }
}
