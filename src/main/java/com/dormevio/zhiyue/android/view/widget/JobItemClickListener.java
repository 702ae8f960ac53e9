/*
 * Click handler for one row of the job list: it stores the row's job as the adapter's selection
 * and asks the adapter to redraw, so getView recolours every visible row.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JobItemClickListener implements View.OnClickListener {
	final JobListAdapter adapter;
	final JobBvo jobBvo;

	JobItemClickListener(JobListAdapter adapter, JobBvo jobBvo) {
		this.adapter = adapter;
		this.jobBvo = jobBvo;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		adapter.selectedJob = jobBvo;
		adapter.selectedJobId = jobBvo.getJobId();
		// Both selection fields must be set before this refresh, since getView compares each row's
		// job id against selectedJobId.
		adapter.notifyDataSetChanged();
		NBSActionInstrumentation.onClickEventExit();
	}
}
