/*
 * Handles a tap on one job row. It stores that job's id as the adapter's selection, redraws the
 * list, then notifies the optional selection listener.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JobItemClickListener implements View.OnClickListener {
    final ZhipinMessageFragment.JobListAdapter adapter;
    final JobBvo job;

    JobItemClickListener(ZhipinMessageFragment.JobListAdapter jobListAdapter, JobBvo jobBvo) {
        this.adapter = jobListAdapter;
        this.job = jobBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.selectedJobId = this.job.getJobId();
        // The selection is written and the list refreshed before the callback, so the listener
        // sees the new selectedJobId. A null listener only skips the callback.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.onJobSelectedListener != null) {
            this.adapter.onJobSelectedListener.onJobSelected(v, this.job);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
