/*
 * Receives the result of the asynchronous detail query for a service item and either binds it into
 * SpDetailActivity or gives up. A good result is stored as the activity's spItem and then bound
 * together with the bundle captured when the callback was created. An error or a null result shows
 * a load-failure message and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DetailLoadCallback implements AsyncQueryTask.ActionCallback {
    final Bundle bundle;
    final SpDetailActivity activity;
    DetailLoadCallback(SpDetailActivity activity, Bundle bundle) {
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int requestId) {
        // The cast assumes the query task delivers an SpItem, and any other type throws
        // ClassCastException here.
        handleSpItem(e, (SpItem) result, requestId);
    }

    public void handleSpItem(Exception e, SpItem result, int requestId) {
        if (e == null && result != null) {
            // The item is stored before binding so that code reading activity.spItem during or
            // after bindItem sees the loaded item.
            activity.spItem = result;

            activity.bindItem(result, bundle);

        } else {
            activity.showMessage(R.string.fail_load_sp_info);
            activity.finish();
        }
    }
}
