/*
 * Background query that fetches the initial menu list by calling the controller model's zhipinInit
 * with an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.InitMenuBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class InitMenuQueryTask extends AsyncQueryTask<CommonResponseWrapper<List<InitMenuBvo>>> {

        final ZhipinMainController controller;

        InitMenuQueryTask(ZhipinMainController zhipinMainController) {
            this.controller = zhipinMainController;
        }

        @Override
        protected void query(AsyncQueryTask<CommonResponseWrapper<List<InitMenuBvo>>>.Result holder) throws Exception {
            // A failure is caught and stored in holder.e, so the task hands back either a result
            // or an exception. ZhipinInitMenuCallback treats a set exception or a null result as
            // failure and falls back to default menus.
            try {
                holder.result = this.controller.zhiyueModel.zhipinInit("");
            } catch (Exception e) {
                holder.e = e;
                Logger.e("ZhipinMainController", "postChooseJobOrResume error ", e);
            }
        }
    }
