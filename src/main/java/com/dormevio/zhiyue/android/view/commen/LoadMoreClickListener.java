/*
 * Click listener that asks its LoadMoreListView to load more rows if needed, with NBS
 * instrumentation enter and exit calls around the click.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadMoreClickListener implements View.OnClickListener {

	final LoadMoreListView listView;

	LoadMoreClickListener(LoadMoreListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		listView.loadMoreIfNeeded();
		NBSActionInstrumentation.onClickEventExit();
	}

}
