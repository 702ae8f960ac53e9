/*
 * Looks up the basic user record for the chat activity's target id through the application model,
 * producing the UserBasicMeta type that ChattingUserInfoCallback handles.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 查询用户信息
 */
class UserBasicQuery extends AsyncQueryTask<UserBasicMeta> {
    final ChattingRongCloundActivity activity;

    UserBasicQuery(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<UserBasicMeta>.QueryHolder queryHolder) throws Exception {
        // The target id is read when query runs, not when the task is constructed.
        queryHolder.result = ZhiyueApplication.getInstance().getModel()
                .getUserBasic(activity.targetId);
    }
}
