/*
 * Receives the result of reporting a call and, on success, shows the item's times value in the
 * holder's called-count label through the called_count format string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class CalledCountCallback implements CallRecordApi.CallRecordCallback {
    final CallCreatorClickListener parent;

    CalledCountCallback(CallCreatorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception exception, ActionMessage msg) {
        // Any exception or a missing message leaves the label as it was.
        if (exception != null || msg == null) {
            return;
        }

        parent.viewHolder.calledCountView
                .setText(String.format(parent.viewHolder.fragment.getString(R.string.called_count), parent.spItem.getTimes() + ""));
        parent.viewHolder.calledCountView.setVisibility(View.VISIBLE);
    }

}
