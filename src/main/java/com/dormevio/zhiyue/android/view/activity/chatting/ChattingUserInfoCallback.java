/*
 * Receives the result of a basic user lookup for the chat partner, registers the user with the IM
 * event layer and puts the name in the header. If the current user does not follow the partner and
 * the activity is not yet initialized, it shows the follow prompt and wires its button to
 * FollowClickListener2. Otherwise it hides the prompt.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.utils.im.IMUserInfo;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ChattingUserInfoCallback implements AsyncQueryTask.ActionCallback<UserBasicMeta> {
    final ChattingRongCloundActivity activity;

    ChattingUserInfoCallback(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, UserBasicMeta userBasic, int action) {
        // A failed or empty lookup leaves the screen unchanged.
        if (e == null && userBasic != null) {
            // The numeric user id becomes the string key under which the IM layer stores this
            // user.
            RongCloudEvent.getInstance().addUser(String.valueOf(userBasic.getUserId()), new IMUserInfo(userBasic));
            ((TextView) activity.findViewById(R.id.header_title)).setText(userBasic.getName());
            // A follow value of 0 is treated as not following, and the prompt is offered only
            // while initialized is still false.
            if (userBasic.getFollow() == 0 && !activity.initialized) {
                activity.findViewById(R.id.ll_crc_pop_container).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_crc_attention).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_crc_attention).setOnClickListener(new FollowClickListener2(this));
                // The notice message is hidden while the follow prompt is showing.
                activity.findViewById(R.id.notice_msg).setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.header_title)).setText(userBasic.getName());
            } else {
                activity.findViewById(R.id.ll_crc_attention).setVisibility(View.GONE);
            }
        }
    }
}
