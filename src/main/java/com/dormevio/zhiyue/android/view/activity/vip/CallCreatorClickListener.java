/*
 * Handles a tap on a collected item's call button. It dials the item's first number, then reports
 * the call to the server, and CalledCountCallback updates the holder's called-count label when
 * that report succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.PhoneCallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCreatorClickListener implements View.OnClickListener {
    final MyCollectedSpFragment.CollectedSpFragment viewHolder;
    final SpItem spItem;

    CallCreatorClickListener(MyCollectedSpFragment.CollectedSpFragment viewHolder, SpItem spItem) {
        this.viewHolder = viewHolder;
        this.spItem = spItem;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 开始打电话
        PhoneCallHelper.call(ZhiyueApplication.getInstance().getModel(), viewHolder.fragment.getActivity(), spItem.getFirstTel());
        // The record request passes the full tel value rather than the first number used for
        // dialling, plus the item id and the holder fragment's clip id.
        CallRecordApi callApi = new CallRecordApi(viewHolder.fragment.app);
        callApi.recordCall(spItem.getTel(), spItem.getId(), viewHolder.fragment.clip.getClipId(), spItem,
                new CalledCountCallback(this));

        NBSActionInstrumentation.onClickEventExit();
    }
}
