/*
 * Handles a click on one tag tab by selecting that tab's fixed index in the owning TagSelector,
 * wrapped in instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {

    final TagSelector selector;
    final int position;

    TagClickListener(TagSelector selector, int position) {
        this.selector = selector;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The index is the tab's loop index from bindTags, so it matches tags and tagViews as
        // built in that call.
        selector.selectPosition(position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
