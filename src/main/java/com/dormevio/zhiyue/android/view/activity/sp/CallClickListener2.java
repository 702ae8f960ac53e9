/*
 * Handles a tap on a row's call button. It dials the item's first phone number through
 * `CallHelper`. It then reports the call to `CallRecordApi` with the full phone string, the item
 * id and the adapter's `catId`. The result goes to `CallResultHandler`, which updates this
 * holder's call-count label. The `NBSActionInstrumentation` enter and exit calls bracket the
 * handler body.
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
class CallClickListener2 implements View.OnClickListener {
    final SpListAdapter.ItemViewHolder holder;
    final SpItem item;

    CallClickListener2(SpListAdapter.ItemViewHolder holder, SpItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), holder.adapter.activity, item.getFirstTel());

        new CallRecordApi((ZhiyueApplication) holder.adapter.activity
                .getApplication()).recordCall(item.getTel(), item.getId(),
                holder.adapter.catId, item, new CallResultHandler(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
