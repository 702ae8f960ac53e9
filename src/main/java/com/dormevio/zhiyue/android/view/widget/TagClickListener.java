/*
 * Sends a tap on a tag cell to the ClipTagPagerView's TagSelectListener with that cell's tag,
 * found through the adapter's pagerView field. With no listener set, nothing is reported.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {

	final ClipTagPagerView.GridPageAdapter adapter;
	final ClipMeta.Tag tag;

	TagClickListener(ClipTagPagerView.GridPageAdapter adapter, ClipMeta.Tag tag) {
		this.adapter = adapter;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (adapter.pagerView.listener != null) {
			adapter.pagerView.listener.onTagSelected(tag);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
