/*
 * Click handler that asks the SpCatAdapter owning the view holder to open its liked list, wrapped
 * in NBS click instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
	private final SpCatAdapter.CatViewHolder holder;

	RefreshClickListener(SpCatAdapter.CatViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		holder.adapter.openMyLiked();
		NBSActionInstrumentation.onClickEventExit();
	}
}
