/*
 * Callback for the column load. On success it shows the pager, keeps the column data on the
 * controller, then builds the navigation pages and the headline from that data. On an exception or
 * a null result it logs the error and hides the pager.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MpColumnLoadCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpColumnBvo>> {
        final ChattingTaskListActivityController controller;

        MpColumnLoadCallback(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception ex, CommonResponseWrapper<MpColumnBvo> result, int taksId) {
            if (ex == null && result != null) {
                this.controller.pagerContainer.setVisibility(View.VISIBLE);
                // columnBvo is stored before the navigation and the headline are built from the
                // same data.
                this.controller.columnBvo = result.getData();
                this.controller.setNavigations(result.getData().getNavigation());
                this.controller.showHeadLine(result.getData().getHeadLine());
                return;
            }
            Logger.e("ChattingTaskListActivityController", "loadMpColumn error : ", ex);
            // Any failure hides the whole pager area rather than leaving it empty on screen.
            this.controller.pagerContainer.setVisibility(View.GONE);
        }
    }
