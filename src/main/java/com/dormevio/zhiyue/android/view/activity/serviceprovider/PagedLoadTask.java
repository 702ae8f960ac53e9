/*
 * One object serves both as the confirm-button listener of the unfavor dialog and as the callback
 * of the request it starts, so collectionId travels from the click to the result. onClick sends
 * removeCollect with itself as the callback, and onBegin and handle switch the activity's loading
 * indicator on and off around that request. On success the list is reloaded through load(true); on
 * failure a toast shows the generic failure text followed by the server message.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OK in the unfavor confirmation: removes the service from the collection and loads the list
 * again from its first page.
 */
@NBSInstrumented
class PagedLoadTask implements CuttDialog.ClickListener, AsyncQueryTask.ActionCallback<ActionMessage> {
    final ServiceCollectionsActivity activity;
    final String collectionId;

    PagedLoadTask(ServiceCollectionsActivity activity, String collectionId) {
        this.activity = activity;
        this.collectionId = collectionId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new CollectionApi(ZhiyueApplication.getInstance()).removeCollect(collectionId, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBegin() {
        activity.setLoadingVisible(true);
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // The indicator is hidden before the outcome is checked, so it never stays on after a
        // failure.
        activity.setLoadingVisible(false);
        if (e == null && result != null && result.getCode() == 0) {
            activity.load(true);
        } else {
            // With a null result only the generic failure text is shown.
            ToastUtils.show(activity, activity.getString(R.string.action_fail)
                    + (result != null ? result.getMessage() : ""));
        }
    }
}
