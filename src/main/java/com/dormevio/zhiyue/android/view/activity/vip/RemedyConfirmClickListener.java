/*
 * Confirms a make-up sign-in from the two-button dialog. It builds a one-entry date list holding
 * the date of the tapped history entry and sends it through ArticleShareTask.remedySign on the
 * history screen's model, with RemedySignCallback handling the reply.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class RemedyConfirmClickListener implements CuttDialog.ClickListener {
    /**
     * The tapped-day listener, which gives access to both the history entry and the screen.
     */
    final RemedySignClickListener clickListener;

    RemedyConfirmClickListener(RemedySignClickListener remedySignClickListener) {
        this.clickListener = remedySignClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        List<String> datePool = new ArrayList();
        datePool.add(this.clickListener.history.getDate());
        // false and 0 are passed as they stand; only the date list comes from the tapped entry.
        new ArticleShareTask(this.clickListener.historyItem.activity.zhiyueModel).remedySign(false, 0, datePool, new RemedySignCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
