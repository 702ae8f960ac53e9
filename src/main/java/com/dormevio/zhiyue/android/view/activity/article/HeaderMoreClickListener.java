/*
 * Clicking the header's more button shows the forum activity's more dialog. The dialog is read
 * from the activity given at construction, and the show call runs between the instrumentation
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's more button opens the article's action dialog.
 */
@NBSInstrumented
class HeaderMoreClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    HeaderMoreClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // moreDialog is read with no null check, so the activity must have built it before the
        // first click can reach this line.
        activity.moreDialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
