package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Turns the untyped AsyncQueryTask.ActionCallback into a typed onResult that takes a
 * ClickDiversionsBean. Here both onBegin and onResult have empty bodies.
 */
class ClickDiversionsCallback implements AsyncQueryTask.ActionCallback {
    private final MixFeedItemViewFactory factory;

    ClickDiversionsCallback(MixFeedItemViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object object, int method) {
        // A null result passes the cast. A result of any other type throws ClassCastException.
        onResult(e, (ClickDiversionsBean) object, method);
    }

    public void onResult(Exception e, ClickDiversionsBean object, int method) {
    }
}
