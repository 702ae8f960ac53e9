/*
 * Click handler for an SP row's call button. It dials the item's first number through CallHelper,
 * then asks CallRecordApi to record the call. It passes an SpCallCallback that updates this row's
 * call count when recording succeeds. The holder, context and item are fixed when the row is
 * bound.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpCallClickListener implements View.OnClickListener {

    /**
     * Row holder; it supplies the clip id from its feed parameters and the count view that the
     * callback updates.
     */
    final SpItemViewHolder holder;
    final Context context;
    final SpItem spItem;

    SpCallClickListener(final SpItemViewHolder holder, final Context context,
            final SpItem spItem) {
        this.holder = holder;
        this.context = context;
        this.spItem = spItem;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The context is cast to Activity, so the listener must be built with an Activity context,
        // or the click throws ClassCastException.
        CallHelper.call(ZhiyueApplication.getInstance().getModel(),
                (Activity) context, spItem.getFirstTel());
        // Recording passes the full tel value while dialing used getFirstTel(); the clip id comes
        // from the holder's feed parameters.
        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(spItem.getTel(),
                spItem.getId(), holder.feedParams.getClipId(), spItem, new SpCallCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
