/*
 * Receives the outcome of committing a like: 0 is only logged as success; any other value is
 * logged and reported to the user as a failed action through the host view's context.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.task.LikeCommitTask;

class LikeCallback implements LikeCommitTask.Callback {

    final CommunityItemView.LikeBinder.LikeToggler likeToggler;

    LikeCallback(CommunityItemView.LikeBinder.LikeToggler likeToggler) {
        this.likeToggler = likeToggler;
    }

    @Override
    public void onResult(Integer rvalue) {
        if (rvalue != 0) {
            Logger.d("CommunityItemView", "commit like failed");
            // Same failure path as for cancelling a like.
            ActivityInjector.notifyActionFailed(likeToggler.parent.outer.host.getContext());
        } else {
            Logger.d("CommunityItemView", "commit like success");
        }
    }
}
