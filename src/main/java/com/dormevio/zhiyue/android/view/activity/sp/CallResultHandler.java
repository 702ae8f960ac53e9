/*
 * Receives the outcome of a recorded call. Only on success, meaning no exception and a non-null
 * message, it rewrites the holder's call-count label from `item.getTimes()` and makes the label
 * visible.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class CallResultHandler implements CallRecordApi.CallRecordCallback {
    final CallClickListener2 outer;

    CallResultHandler(CallClickListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        if (e == null && message != null) {
            outer.holder.callCountView.setText(String
                    .format(outer.holder.adapter.activity
                                    .getString(R.string.called_count),
                            outer.item.getTimes()));

            outer.holder.callCountView.setVisibility(View.VISIBLE);
        }
    }
}
