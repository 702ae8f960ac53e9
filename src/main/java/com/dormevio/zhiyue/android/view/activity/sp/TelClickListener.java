/*
 * Click handler for the map screen's call button that dials the item's first phone number and then
 * records the call.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TelClickListener implements View.OnClickListener {
    final SpMapDetailActivity activity;
    final SpItem item;

    TelClickListener(final SpMapDetailActivity context, final SpItem item) {
        activity = context;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), activity.getActivity(), item.getFirstTel());

        // Records the call with the item's full tel field, its id and the SP category read from
        // the activity's intent; CallCountUpdater receives the result.
        new CallRecordApi(((ZhiyueApplication) activity.getApplication()))
                .recordCall(item.getTel(), item.getId(), SpMapDetailActivity.getSpCat(activity.getIntent()), item, new CallCountUpdater(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
