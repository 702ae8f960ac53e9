/*
 * Closes the more-actions dialog held by the holder when clicked; the instrumentation enter and
 * exit calls wrap the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionDialog holder;

    DialogDismissClickListener(ArticleForumActivity.MoreActionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dismisses holder.actionDialog rather than a dialog passed in, so it acts on whichever
        // dialog the holder holds at click time.
        holder.actionDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
