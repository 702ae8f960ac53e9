/*
 * Background query that asks the model to refresh the user's IM token and stores the
 * VoActionResult in the holder. It reaches the model through the reconnect listener's controller.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UpdateImTokenTask extends AsyncQueryTask<VoActionResult> {
        final ReconnectClickListener listener;

        UpdateImTokenTask(ReconnectClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void query(AsyncQueryTask<VoActionResult>.QueryHolder holder) throws Exception {
            holder.result = this.listener.controller.zhiyueModel.updateUserImToken();
        }
    }
