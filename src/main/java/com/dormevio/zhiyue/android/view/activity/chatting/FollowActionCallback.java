/*
 * Handles the result of a follow request for the chat partner. On success it hides the follow
 * prompt, posts a UserFollowEvent for the target id on the event bus and toasts a confirmation. On
 * failure it toasts the most specific error text available.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.UserFollowEvent;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.FollowTasks;

import io.rong.eventbus.EventBus;

/**
 * 关注人
 *
 */
class FollowActionCallback extends FollowTasks.FollowCallback {
    final ChattingRongCloundActivity activity;

    FollowActionCallback(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, ActionMessage actionMessage) {
        // Success requires no exception, a non-null message and code 0; anything else takes the
        // failure branch.
        if (error == null && actionMessage != null && actionMessage.getCode() == 0) {
            activity.findViewById(R.id.ll_crc_attention).setVisibility(View.GONE);
            EventBus.getDefault().post(new UserFollowEvent(activity.targetId, 1));
            ToastUtils.showText(activity, "关注成功");
        } else {
            // The failure text is chosen in rising priority: first the generic unknown-error
            // string, then the exception's message, then a non-blank server message, which
            // overrides the exception.
            String failMessage = activity.getResources().getString(R.string.error_unknown);
            if (error != null) {
                failMessage = error.getMessage();
            }
            if (actionMessage != null && StringUtils.isNotBlank(actionMessage.getMessage())) {
                failMessage = actionMessage.getMessage();
            }
            ToastUtils.showText(activity, failMessage);
        }
    }
}
