/*
 * Handles the server's reply to an unfollow request sent from the confirm dialog. A successful
 * response whose ActionMessage code is 0 shows a toast. It then flips the activity's follow flag
 * between 1 ("已关注") and 0 ("+关注"), updating the button text and color to match. The activity is
 * reached through the confirm listener and its follow click listener.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

class CancelFollowCallback extends com.okhttplib.a.CallbackOk {

    final FollowCancelConfirmListener confirmHost;

    CancelFollowCallback(FollowCancelConfirmListener confirmHost) {
        super();
        this.confirmHost = confirmHost;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            ActionMessage actionMessage = (ActionMessage) response.getData();
            // A response that succeeds at the HTTP level but has no body or a non-zero code
            // changes nothing.
            if (actionMessage != null && actionMessage.getCode() == 0) {
                ToastUtils.show(confirmHost.followHost.activity, "取消关注成功");
                // The flag is flipped from its current value rather than set to 0, so the button
                // follows whatever state the activity held.
                if (confirmHost.followHost.activity.follow == 1) {
                    confirmHost.followHost.activity.followButton.setText("+关注");
                    confirmHost.followHost.activity.followButton.setTextColor(confirmHost.followHost.activity.getResources().getColor(R.color.iOS7_h0__district));

                    confirmHost.followHost.activity.follow = 0;
                } else {
                    confirmHost.followHost.activity.followButton.setText("已关注");
                    confirmHost.followHost.activity.followButton.setTextColor(confirmHost.followHost.activity.getResources().getColor(R.color.iOS7_b));

                    confirmHost.followHost.activity.follow = 1;

                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
