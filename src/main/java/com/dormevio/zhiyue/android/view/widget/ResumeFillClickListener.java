/*
 * One click handler that does two things in order: it starts the resume editor for a result and
 * then logs the click. The activity, describe and position values come from the constructor and
 * stay fixed for every click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Fill-in button of the resume dialog: opens the resume editor (result under 10096) and logs the
 * click with the page it came from.
 */
@NBSInstrumented
final class ResumeFillClickListener implements CuttDialog.ClickListener {
    /**
     * Receives the editor's result, and it is the activity the editor is started from.
     */
    final Activity val$activity;
    /**
     * Passed through to the click log as its description field.
     */
    final String val$describe;
    final String val$position;

    ResumeFillClickListener(Activity activity, String describe, String position) {
        this.val$activity = activity;
        this.val$describe = describe;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The result for this request comes back to val$activity under request code 10096.
        CreationResumeActivity.startForResult(this.val$activity, 10096);
        // A new logger is made per click; the source, module, event and target are fixed, and only
        // describe and position vary.
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", ActionLogger.ShareSource.TOAST, ActionLogger.ModuleName.FILL_RESUME, this.val$describe, ActionLogger.ClickEvent.PERFECT_RESUME, ActionLogger.ClickTarget.BT, this.val$position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
