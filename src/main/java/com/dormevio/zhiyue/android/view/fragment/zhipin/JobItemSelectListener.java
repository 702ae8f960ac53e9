/*
 * Applies a chosen job to the message fragment: it stores the job id as a string (42 becomes
 * "42"), hides the filter panel and reruns applyFilter.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;

class JobItemSelectListener implements ZhipinMessageFragment.JobListAdapter.OnJobSelectedListener {
    final ZhipinMessageFragment fragment;

    JobItemSelectListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onJobSelected(View v, JobBvo vo) {
        this.fragment.selectedJobId = vo.getJobId() + "";
        this.fragment.setFilterVisibility(View.GONE);
        this.fragment.applyFilter();
    }
}
