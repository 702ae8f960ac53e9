/*
 * Click handler on the order detail screen that starts a phone call to the tel stored in the
 * current order's data map, using the application model and the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TelClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    TelClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The number is read from the order's data under the key "tel" at click time, so it
        // follows whichever order the activity holds then.
        CallHelper.callPhone(ZhiyueApplication.getInstance().getModel(), this.activity.getActivity(),
                activity.order.getData().get("tel"));
        NBSActionInstrumentation.onClickEventExit();
    }
}
