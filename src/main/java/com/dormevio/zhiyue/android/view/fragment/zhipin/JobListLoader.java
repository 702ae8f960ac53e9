/*
 * Background query for one page of the feed list. It reads the fragment's current sort, type,
 * location and cursor at run time. Occupation 2 requests resume items and any other value requests
 * job items.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobListLoader extends AsyncQueryTask<MixFeedBvo> {


    final ZhipinJobResumeFragment fragment;
    final boolean append;


    JobListLoader(ZhipinJobResumeFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    protected void query(AsyncQueryTask<MixFeedBvo>.QueryResult result) throws Exception {
        try {
            if (append) {
                // A fresh load resets the cursor to "0", so the request starts from the first page
                // instead of the saved next value.
                fragment.defaultSort = "0";
            }

            if (fragment.occupation == 2) {
                result.result = fragment.zhiyueModel.zhipinResumeItems(fragment.sort, fragment.defaultSort);
            } else {
                // The location string is sent only for the "lbs" sort and is empty for other
                // sorts; type is turned into a String by concatenation.
                result.result = fragment.zhiyueModel.zhipinJobItems(fragment.sort, "" + fragment.type, "lbs".equals(fragment.sort) ? fragment.lbs : "", fragment.defaultSort);
            }


        } catch (Exception ex) {
            // A failure is stored in the result for the callback to handle rather than thrown.
            result.e = ex;
            Logger.e("ZhipinJobResumeFragment", "getList error ", ex);
        }
    }
}
