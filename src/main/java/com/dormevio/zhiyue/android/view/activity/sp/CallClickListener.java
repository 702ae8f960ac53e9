/*
 * Handles the call button on a service item's detail screen by dialing the item's first phone
 * number and then reporting the call through CallRecordApi. The record request carries the full
 * phone field, the item id and the category from the activity's intent. SpTelCallback gets this
 * listener and later reads its item and activity to show the call count.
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
class CallClickListener implements View.OnClickListener {
    final SpItem item;
    final SpDetailActivity activity;

    CallClickListener(SpDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dialing happens before recording, so the call is already placed whatever the record
        // request's outcome.
        CallHelper.call(((ZhiyueApplication) activity.getApplication()).getModel(), activity.getActivity(), item.getFirstTel());
        CallRecordApi callRecordApi = new CallRecordApi((ZhiyueApplication) activity.getApplication());
        callRecordApi.record(item.getTel(), item.getId(), SpDetailActivity.getCat(activity.getIntent()), item, new SpTelCallback
        (this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
