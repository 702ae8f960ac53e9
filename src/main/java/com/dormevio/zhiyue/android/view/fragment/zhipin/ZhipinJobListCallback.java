/*
 * Rebuilds the message fragment's job filter list from a job-list query result and decides whether
 * the filter is shown. On success the list starts with an all item whose job id is 0, followed by
 * the jobs whose status is 0.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ZhipinJobListCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<JobBvo>>> {
    final ZhipinMessageFragment messageFragment;

    ZhipinJobListCallback(ZhipinMessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<List<JobBvo>> result, int index) {
        // Only a successful result with two or more jobs rebuilds the list; an error, missing
        // data, or zero or one job falls to the else branch, hides the filter, and leaves
        // jobFilterList as it was.
        if (e == null && result != null && result.getData() != null && result.getData().size() > 1) {
            messageFragment.jobFilterList.clear();
            JobBvo allItem = new JobBvo();
            allItem.setJobId(0L);
            allItem.setTitle("全部");
            messageFragment.jobFilterList.add(allItem);
            for (JobBvo job : result.getData()) {
                if (job.getStatus() == 0) {
                    messageFragment.jobFilterList.add(job);
                }
            }

            // The filter shows only when at least two jobs passed the status check besides the all
            // item; e.g. three jobs with one of status 1 give a list of size 3, so it shows.
            if (messageFragment.jobFilterList.size() > 2) {
                //显示更多选择
                messageFragment.jobFilterView.setVisibility(View.VISIBLE);
            } else {
                messageFragment.setJobFilterVisibility(View.GONE);
                messageFragment.jobFilterView.setVisibility(View.GONE);
            }
       } else {
            messageFragment.setJobFilterVisibility(View.GONE);
            messageFragment.jobFilterView.setVisibility(View.GONE);
        }
    }
}
