/*
 * Background query that loads the home data wrapper from the model, passing an empty string
 * argument. A failure is stored in the result and logged rather than thrown, so ResumeDataCallback
 * can show the failure view and message.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class HomeDataLoader extends AsyncQueryTask<CommonResponseWrapper<HomeBvo>> {


    final ZhipinJobResumeFragment fragment;

    HomeDataLoader(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<HomeBvo>>.QueryResult result) throws Exception {
        try {
            result.result = fragment.zhiyueModel.zhipinHome("");

        } catch (Exception ex) {
            result.e = ex;
            Logger.e("ZhipinJobResumeFragment", "loadData error ", ex);
        }
    }
}
