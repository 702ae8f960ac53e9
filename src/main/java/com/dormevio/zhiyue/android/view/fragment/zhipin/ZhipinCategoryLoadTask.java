/*
 * Background query for the category tags: it asks the fragment's model for the user's job
 * categories and hands the response on in the query result.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The job categories the user has dealt with, for the category tags.
 */
class ZhipinCategoryLoadTask extends AsyncQueryTask<CommonResponseWrapper<List<CategorieBvo>>> {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinCategoryLoadTask(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        try {
            result.result = fragment.zhiyueModel.zhipinJobMyCats("1");
        } catch (Exception e) {
            result.e = e;
            Logger.e("ZhipinSendedResumeJob", "load categories error ", e);
        }
    }
}
