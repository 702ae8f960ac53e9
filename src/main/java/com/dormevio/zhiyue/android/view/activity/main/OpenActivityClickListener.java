/*
 * Opens the application's square activity when a view is clicked, wrapping the work in paired
 * click instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenActivityClickListener implements View.OnClickListener {

    final MainActivityController controller;
    final ZhiyueApplication application;

    OpenActivityClickListener(MainActivityController mainActivityController, ZhiyueApplication zhiyueApplication) {
        this.controller = mainActivityController;
        this.application = zhiyueApplication;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The target class is asked of the application on every click rather than being fixed in
        // this listener.
        Intent intent = new Intent(this.controller.getActivity(), this.application.getSquareActivityClass());
        // CLEAR_TOP with SINGLE_TOP reuses an existing square activity in the task, finishing the
        // activities above it and handing it the intent instead of creating a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.controller.getActivity().startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
