/*
 * Forwards a tap on a filter grid cell to the owning ClipTagFilterView's listener with that cell's
 * meta, reaching the view through the adapter's filterView field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterItemClickListener implements View.OnClickListener {

	final ClipTagFilterView.FilterGridAdapter adapter;
	final ClipTagFilterMeta meta;

	FilterItemClickListener(ClipTagFilterView.FilterGridAdapter adapter, ClipTagFilterMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Without a listener the tap is ignored, but the instrumentation exit call still runs.
		if (adapter.filterView.listener != null) {
			adapter.filterView.listener.onFilterSelected(meta);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
