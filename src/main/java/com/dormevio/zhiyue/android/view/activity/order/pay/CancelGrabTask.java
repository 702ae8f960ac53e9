/*
 * Asynchronous query that asks the model to cancel the grab for the article meta id stored on the
 * originating click listener, putting the returned GrabActionMessage in the query result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CancelGrabTask extends AsyncQueryTask<GrabActionMessage> {

    final CancelGrabConfirmListener parent;

    CancelGrabTask(CancelGrabConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    protected void query(QueryContext queryContext) throws Exception {
        queryContext.result = parent.parent.activity.zhiyueModel.grabCancel(parent.parent.meta.getId());
    }
}
