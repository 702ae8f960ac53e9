/*
 * Click handler for one sort item that reports that item to the sort view's itemListener. When no
 * listener is set the click does nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SortItemClickListener implements View.OnClickListener {
	final HorizontalSortView view;
	final HorizontalSortView.SortItem item;

	SortItemClickListener(HorizontalSortView view, HorizontalSortView.SortItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		if (view.itemListener != null) {
			view.itemListener.onItemSelected(item);
		}
        NBSActionInstrumentation.onClickEventExit();
	}
}
