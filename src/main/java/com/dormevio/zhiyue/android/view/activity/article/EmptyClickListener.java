/*
 * A dialog click listener whose click runs only the instrumentation enter and exit calls and
 * changes no state.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyClickListener implements CuttDialog.ClickListener {
    final ArticleForumActivity.MoreActionDialog holder;

    EmptyClickListener(ArticleForumActivity.MoreActionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // No action sits between enter and exit, so a button using this listener does nothing
        // beyond being tracked.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
