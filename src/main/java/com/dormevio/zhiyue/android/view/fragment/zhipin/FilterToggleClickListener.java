/*
 * Toggles the message fragment's job filter panel. An open panel is hidden, and a closed one opens
 * only when the user has at least one job.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterToggleClickListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;

    FilterToggleClickListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Logger.d("ZhipinMessageFragment", "fzm_ll_filtrate onClick");
        // A click on an open panel closes it.
        if (this.fragment.filterLayout.getVisibility() == View.VISIBLE) {
            this.fragment.setFilterVisibility(View.GONE);
        } else if (this.fragment.userJobs != null && this.fragment.userJobs.size() > 0) {
            // The adapter gets the current userJobs before the panel is shown, so the panel opens
            // on fresh data. With a null or empty list, the click leaves the panel closed.
            this.fragment.jobListAdapter.setData(this.fragment.userJobs);
            this.fragment.setFilterVisibility(View.VISIBLE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
