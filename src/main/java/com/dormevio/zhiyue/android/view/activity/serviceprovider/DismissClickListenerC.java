/*
 * Order-list dialog button whose tap runs only the paired instrumentation enter and exit calls,
 * leaving the list and the held activity untouched.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单列表 点击后不做处理
 */
@NBSInstrumented
class DismissClickListenerC implements CuttDialog.ClickListener {

    final ServiceOrderListActivity activity;

    DismissClickListenerC(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
