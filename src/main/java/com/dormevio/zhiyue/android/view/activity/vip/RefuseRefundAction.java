/*
 * Sends one agreement for the profile's user through the model, with the count 1, and the task's
 * result is the server's ActionMessage.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Agrees with (likes) the profile's user; LikeResultCallback shows the new count.
 */
class RefuseRefundAction extends AsyncQueryTask<ActionMessage> {

    final OtherUserInfoHeaderView header;

    RefuseRefundAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
        // The answer is stored in the result holder, and the task passes it on to whatever
        // callback is set.
        result.result = header.zhiyueModel.userAgree(header.userId, 1);
    }
}
