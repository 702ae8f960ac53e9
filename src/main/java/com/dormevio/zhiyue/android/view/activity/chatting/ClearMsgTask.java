/*
 * Background query that stores the model's getClickMsg result for one message id in the holder,
 * where the task's callback receives it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ClearMsgTask extends AsyncQueryTask<ClearMsgResult> {
        final ChattingTaskListActivityController controller;
        /**
         * Passed unchanged to getClickMsg.
         */
        final int msgId;

        ClearMsgTask(ChattingTaskListActivityController controller, int i) {
            this.controller = controller;
            this.msgId = i;
        }

        @Override
        protected void query(AsyncQueryTask<ClearMsgResult>.QueryHolder holder) throws Exception {
            holder.result = this.controller.zhiyueModel.getClickMsg(this.msgId);
        }
    }
