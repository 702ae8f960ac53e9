/*
 * Handles the server's reply to the follow request that FollowClickListener sends when the follow
 * flag is not 1. On a successful response with ActionMessage code 0, it shows a toast and toggles
 * the activity's follow flag, button text and color.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

class FollowCallback extends com.okhttplib.a.CallbackOk {
    final FollowClickListener followHost;

    FollowCallback(FollowClickListener followHost){
        super();
        this.followHost = followHost;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()){
            ActionMessage actionMessage = (ActionMessage) response.getData();
            if (actionMessage != null && actionMessage.getCode() == 0) {
                ToastUtils.show(followHost.activity, "关注成功");
                // The toggle matches CancelFollowCallback: 1 becomes 0 with "+关注", and any other
                // value becomes 1 with "已关注". Since this path starts with the flag not equal to 1,
                // it normally ends with follow = 1.
                if (followHost.activity.follow == 1) {
                    followHost.activity.followButton.setText("+关注");
                    followHost.activity.followButton.setTextColor(followHost.activity.getResources().getColor(R.color.iOS7_h0__district));

                    followHost.activity.follow = 0;
                } else {
                    followHost.activity.followButton.setText("已关注");
                    followHost.activity.followButton.setTextColor(followHost.activity.getResources().getColor(R.color.iOS7_b));

                    followHost.activity.follow = 1;

                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
