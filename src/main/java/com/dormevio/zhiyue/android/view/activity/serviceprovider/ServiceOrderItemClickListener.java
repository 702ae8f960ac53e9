/*
 * Opens ServiceOrderDetailActivity for a tapped order-list row. The order id comes from the row's
 * tag stored under the key emptyTextColorRes, which ServiceOrderListItemBinder sets on every bound
 * row. The id is passed along with 100 and the list's type.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceOrderItemClickListener implements View.OnClickListener {
    final ServiceOrderListItemBinder binder;

    ServiceOrderItemClickListener(ServiceOrderListItemBinder serviceOrderListItemBinder) {
        this.binder = serviceOrderListItemBinder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceOrderDetailActivity.start(this.binder.activity, (String) view.getTag(this.binder.activity.emptyTextColorRes), 100, this.binder.activity.type);
        NBSActionInstrumentation.onClickEventExit();
    }
}
