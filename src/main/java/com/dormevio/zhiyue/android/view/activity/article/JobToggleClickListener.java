/*
 * Forwards a dialog click to the holder's confirmJobStatus with the icon, label, job id and target
 * status captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JobToggleClickListener implements CuttDialog.ClickListener {
    final ArticleForumActivity.MoreActionDialog holder;
    final ImageView imageView;
    final TextView textView;
    final long jobId;
    /**
     * This is fixed when the listener is built, so a listener built before a status change still
     * asks for the old value.
     */
    final int status;

    JobToggleClickListener(ArticleForumActivity.MoreActionDialog holder, ImageView imageView, TextView textView, long jobId, int status) {
        this.holder = holder;
        this.imageView = imageView;
        this.textView = textView;
        this.jobId = jobId;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // No state changes here; everything the click does happens inside confirmJobStatus.
        holder.confirmJobStatus(imageView, textView, jobId, status);
        NBSActionInstrumentation.onClickEventExit();
    }
}
