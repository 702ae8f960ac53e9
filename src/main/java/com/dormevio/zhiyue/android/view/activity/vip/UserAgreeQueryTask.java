/*
 * Fetches one page of users for a user id, using the fragment's agree type and nextPage marker
 * with a page size of 20. A refresh resets the marker to "0" before the request.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserAgreeQueryTask extends AsyncQueryTask<UserFollowMetaList> {
    final ProfileUserAgreeFragment fragment;
    final boolean refresh;
    final String userId;

    UserAgreeQueryTask(ProfileUserAgreeFragment profileUserAgreeFragment, boolean refresh, String userId) {
        this.fragment = profileUserAgreeFragment;
        this.refresh = refresh;
        this.userId = userId;
    }

    @Override
    protected void query(AsyncQueryTask<UserFollowMetaList>.QueryResult queryResult) throws Exception {
        if (this.refresh) {
            // The reset is written to the shared fragment field, so the later result handler and
            // follow-up requests continue from the first page.
            this.fragment.nextPage = "0";
        }
        // 20 is the fixed page size.
        queryResult.result = this.fragment.zhiyueModel.userAgreeusers(this.userId, this.fragment.agreeType, this.fragment.nextPage, 20);
    }
}
