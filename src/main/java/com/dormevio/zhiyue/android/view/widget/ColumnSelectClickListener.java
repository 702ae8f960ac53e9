/*
 * On a tap of the "all" cell, opens ColumnSelectActivity with the selector's context, its full
 * clip list and its subtitle and group flags, all read through the adapter when the tap happens.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.street.ColumnSelectActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ColumnSelectClickListener implements View.OnClickListener {
	final ColumnSelector.ColumnAdapter columnAdapter;

	ColumnSelectClickListener(ColumnSelector.ColumnAdapter columnAdapter) {
		this.columnAdapter = columnAdapter;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The selector's constructor fills both Boolean fields with Boolean.valueOf, and
		// booleanValue unboxes them for the launch call.
		ColumnSelectActivity.launch(columnAdapter.selector.context, columnAdapter.selector.clips,
				columnAdapter.selector.showSubtitle.booleanValue(),
				columnAdapter.selector.groupMode.booleanValue());
		NBSActionInstrumentation.onClickEventExit();
	}
}
