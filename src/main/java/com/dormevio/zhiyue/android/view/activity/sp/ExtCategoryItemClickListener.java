/*
 * Click handler for an extended category row in SpCatAdapter. It marks the row as selected and
 * opens the extended clip through the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExtCategoryItemClickListener implements View.OnClickListener {
	private final SpCatAdapter.CatViewHolder holder;
	private final int position;
	private final SpCatItem item;

	ExtCategoryItemClickListener(SpCatAdapter.CatViewHolder holder, int position, SpCatItem item) {
		this.holder = holder;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		holder.adapter.selectedPosition = position;
		// The cast assumes this listener is attached only to SpCatItemExt rows. A plain SpCatItem
		// would throw ClassCastException here, after selectedPosition has already changed.
		SpCatItemExt extItem = (SpCatItemExt) item;
		holder.adapter.openExtClip(extItem);
		NBSActionInstrumentation.onClickEventExit();
	}
}
