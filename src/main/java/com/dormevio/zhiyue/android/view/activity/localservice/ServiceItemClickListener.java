/*
 * Click listener bound to one local-service entry: a tap forwards that entry to the controller's
 * onServiceClick. The call sits between the click-instrumentation enter and exit hooks, so the
 * exit hook runs only after the controller returns.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceItemClickListener implements View.OnClickListener {
    final LocalServiceController controller;
    final ServiceList.DataBean.ArticlesBean.LocalServiceBean serviceBean;

    ServiceItemClickListener(LocalServiceController localServiceController, ServiceList.DataBean.ArticlesBean.LocalServiceBean localServiceBean) {
        this.controller = localServiceController;
        // The entry is captured once, so each row needs its own listener instance.
        this.serviceBean = localServiceBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.controller.onServiceClick(this.serviceBean);
        NBSActionInstrumentation.onClickEventExit();
    }
}
