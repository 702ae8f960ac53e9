/*
 * Hands the posted-jobs result to the sent-resumes fragment: it stores the job list there and asks
 * the fragment to rebuild its tags.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The posted jobs came: the tags are rebuilt from them (none hides the tags).
 */
class ZhipinJobLoadCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<JobBvo>>> {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinJobLoadCallback(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<List<JobBvo>> result, int count) {
        // A result that arrives once the fragment is no longer added is dropped, so refreshTags
        // never runs on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        // An error or a null wrapper sets jobList to null rather than keeping the previous list.
        fragment.jobList = e == null && result != null ? result.getData() : null;
        fragment.refreshTags();
    }
}
