/*
 * Click handler that runs an unfollow request for the profile's user in the background and updates
 * the header from the answer. It reads and writes the header's model, user id, follow layout,
 * follow flag and activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The follow button of a profile the user follows: takes the follow back (the counterpart of
 * ReviewAction).
 */
@NBSInstrumented
class HeaderUnfollowClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    HeaderUnfollowClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return header.zhiyueModel.getUserFollowManager().unFollow(UserFollowManager.TYPE_USER, header.userId);
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                // The follow layout takes no taps while the request runs, so a second tap cannot
                // send a duplicate unfollow; handle makes it clickable again on every outcome.
                header.followLayout.setClickable(false);
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                header.followLayout.setClickable(true);
                if (e == null && result != null && result.getCode() == 0) {
                    // Cleared before updateFollowButton so the button redraws in the not-following
                    // state.
                    header.isFollowing = false;
                    header.updateFollowButton();
                } else {
                    // Any exception, null result or nonzero code leaves the follow state unchanged
                    // and shows a fixed failure toast.
                    ToastUtils.showToast(header.activity, "取消关注失败");
                }
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }
}
