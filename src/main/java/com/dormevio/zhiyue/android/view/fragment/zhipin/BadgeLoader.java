/*
 * Background query that fetches the badge count map from the model.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

class BadgeLoader extends AsyncQueryTask<Map<String, Integer>> {


    final ZhipinJobResumeFragment fragment;


    BadgeLoader(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(AsyncQueryTask<Map<String, Integer>>.QueryResult result) throws Exception {
        try {
            result.result = fragment.zhiyueModel.zhipinBadge();
        } catch (Exception ex) {
            // A failure is stored in the result instead of being thrown, so BadgeCallback receives
            // it as its exception argument and shows no badge.
            result.e = ex;
            Logger.e("ZhipinJobResumeFragment", "postChooseJobOrResume error ", ex);

        }
    }
}
