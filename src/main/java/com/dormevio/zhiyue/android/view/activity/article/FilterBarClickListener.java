/*
 * Opens the bar's filter dialog when the bar is clicked and starts the arrow animation that
 * matches its state.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterBarClickListener implements View.OnClickListener {
    final CommentFilterBar bar;

    FilterBarClickListener(CommentFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.bar.filterDialog.show();
        // isShowing is read after show(), so a dialog that appears gets the open animation.
        this.bar.animateArrow(this.bar.filterDialog.isShowing());
        NBSActionInstrumentation.onClickEventExit();
    }
}
