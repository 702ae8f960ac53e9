/*
 * Handles the response to recording a phone call for a service item, showing the call count on the
 * detail screen on success.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class SpTelCallback implements CallRecordApi.CallRecordCallback {
    final CallClickListener owner;
    SpTelCallback(CallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // The count is owner.item.getTimes() as the item holds it now, formatted into the
        // called_count string. On failure the count view is left unchanged.
        if (e == null && result != null) {
            ((TextView) owner.activity.findViewById(R.id.text_sp_tel_count)).setText(String.format
                    (owner.activity.getString(R.string.called_count), "" + owner.item.getTimes()));
            owner.activity.findViewById(R.id.text_sp_tel_count).setVisibility(View.VISIBLE);
        }
    }

}
