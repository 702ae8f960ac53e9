/*
 * Handles a tap on a SubColumnBar tab TextView. clearSelection runs first so the old tab is
 * re-enabled before this one takes over. The tapped tab then shows its border, is disabled against
 * repeat taps, becomes the bar's selectedView, and its tag id goes to the bar's listener. A tab
 * without a TagHolder is still selected but reports a null id.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubColumnClickListener implements View.OnClickListener {

	final SubColumnBar bar;

	SubColumnClickListener(SubColumnBar subColumnBar) {
		bar = subColumnBar;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v , this);
		TextView nameView = (TextView) v;
		bar.clearSelection();
		String tagId = null;
		View borderView = null;
		SubColumnBar.TagHolder holder = (SubColumnBar.TagHolder) nameView
				.getTag();
		if (holder != null) {
			tagId = holder.id;
			borderView = holder.borderView;
		}
		if (borderView != null)
			borderView.setVisibility(View.VISIBLE);
		nameView.setEnabled(false);
		nameView.setClickable(false);
		bar.selectedView = nameView;
		bar.listener.onTagSelected(tagId);
        NBSActionInstrumentation.onClickEventExit();
	}
}
