/*
 * Reports the outcome of creating an address on AddrCreateActivity. onBegin shows the header
 * progress bar, and handle passes the result to onResult, which hides the bar and picks a toast. A
 * thrown exception or a null result shows the failure string. A non-zero code shows the server's
 * message and keeps the screen open, while code 0 shows the success string.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 新建地址结果
 */

class ArticleActionClickListener implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final AddrCreateActivity activity;

    ArticleActionClickListener(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage result, int page) {

        onResult(e, result, page);
    }

    public void onResult(Exception e, ActionMessage data, int page) {

        // The progress bar is hidden before any branch, so it goes away on every outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null || data == null) {
            activity.showToast(activity.getString(R.string.addr_create_msg_fail));
            return;
        }
        if (data.getCode() != 0) {
            activity.showToast(data.getMessage());
        } else {
            activity.showToast(activity.getString(R.string.addr_create_msg_success));
            // RESULT_OK lets the caller learn the address was created. The screen
            // closes only on success.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
