/*
 * Receives the report reasons loaded for the report screen and hands them to setTypes.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Lists the report reasons; without any the screen says so and closes.
 */
class TypesCallback implements AsyncQueryTask.ActionCallback<List<String>> {

    final InformActivity activity;

    TypesCallback(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<String> types, int count) {
        // A reply that arrives once the screen is closing is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Here e is null when the request worked but returned no reasons; the error toast gets it
        // as it is.
        if (e != null || types == null || types.isEmpty()) {
            ToastUtils.showError(activity, e);
            activity.finish();
            return;
        }
        activity.setTypes(types);
    }
}
