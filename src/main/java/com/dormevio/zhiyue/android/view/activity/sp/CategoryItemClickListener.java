/*
 * Click handler for one category row in SpCatAdapter. It records the row as selected and asks the
 * adapter to open that category's clip.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryItemClickListener implements View.OnClickListener {
	private final SpCatAdapter.CatViewHolder holder;
	private final int position;
	private final SpCatItem item;

	CategoryItemClickListener(SpCatAdapter.CatViewHolder holder, int position, SpCatItem item) {
		this.holder = holder;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Set first, so selectedPosition already holds this row when openCatClip runs.
		holder.adapter.selectedPosition = position;
		holder.adapter.openCatClip(item);
		NBSActionInstrumentation.onClickEventExit();
	}
}
