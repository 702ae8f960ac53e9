/*
 * Callback for a call-record request that, on success, fills the call-count label on the holder's
 * activity and shows it.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class CallCountUpdater implements CallRecordApi.CallRecordCallback {

    final TelClickListener holder;

    CallCountUpdater(TelClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void handle(Exception ex, ActionMessage result) {
        // The label changes only when there was no exception and the result is non-null, and
        // otherwise stays as it was; the count shown comes from the holder's item, not from the
        // result.
        if (ex == null && result != null) {
            TextView callcount = (TextView) holder.activity.findViewById(R.id.text_callcount);
            callcount.setText(String.format(
                    holder.activity.getString(R.string.called_count), holder.item.getTimes()));
            holder.activity.findViewById(R.id.text_callcount).setVisibility(View.VISIBLE);
        }
    }

}
