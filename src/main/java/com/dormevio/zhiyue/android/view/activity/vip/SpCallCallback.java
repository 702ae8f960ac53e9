/*
 * Completion callback for recording a call from an SP row: on success it shows the row's
 * call-count text, filled from the called_count string with the item's times value.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class SpCallCallback implements CallRecordApi.CallRecordCallback {
    final SpCallClickListener clickListener;

    SpCallCallback(SpCallClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public void handle(Exception exception, ActionMessage message) {
        // The count is updated only with a null exception and a non-null message; on failure the
        // count view is left unchanged.
        if (exception == null && message != null) {
            // The count comes from clickListener.spItem.getTimes() when the callback runs, and the
            // view and context come from the same listener.
            clickListener.holder.callCountText
                    .setText(String.format(clickListener.context.getString(R.string.called_count), clickListener.spItem.getTimes() + ""));
            clickListener.holder.callCountText.setVisibility(View.VISIBLE);
        }
    }
}
