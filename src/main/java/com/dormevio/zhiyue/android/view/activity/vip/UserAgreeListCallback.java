/*
 * Turns load-more events into fragment loads for the stored user id. An availability event reloads
 * from the first page, and a load-more event fetches the next page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

class UserAgreeListCallback implements LoadMoreController.LoadMoreCallback {
    final ProfileUserAgreeFragment fragment;

    UserAgreeListCallback(ProfileUserAgreeFragment profileUserAgreeFragment) {
        this.fragment = profileUserAgreeFragment;
    }

    @Override
    public void onLoadMoreAvailable(boolean available) {
        // The available flag is ignored, and this always calls loadUsers with refresh true.
        this.fragment.loadUsers(this.fragment.userId, true);
    }

    @Override
    public void onLoadMore(List<Object> list) {
        // The list argument is ignored. false means the page is appended.
        this.fragment.loadUsers(this.fragment.userId, false);
    }
}
