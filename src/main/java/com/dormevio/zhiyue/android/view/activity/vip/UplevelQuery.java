/*
 * Background query that asks the application's model for a corporate upgrade of the header's user.
 * It stores the NormalResultCode in the query holder for the attached ActionCallback, and
 * exceptions from the model propagate out of query.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UplevelQuery extends AsyncQueryTask<NormalResultCode> {
    final OtherUserInfoHeaderView parent;

    UplevelQuery(OtherUserInfoHeaderView otherUserInfoHeaderView) {
        this.parent = otherUserInfoHeaderView;
    }

    @Override
    protected void query(AsyncQueryTask<NormalResultCode>.QueryHolder queryHolder) throws Exception {
        queryHolder.result = ZhiyueApplication.getInstance().getModel().corporateUplevel(this.parent.userId);
    }
}
