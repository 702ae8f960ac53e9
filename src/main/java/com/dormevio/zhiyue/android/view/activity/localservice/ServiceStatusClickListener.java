/*
 * Click listener for the status control of one local-service entry. A tap passes the entry's
 * status and service id to the controller's onStatusClick, between the instrumentation enter and
 * exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceStatusClickListener implements View.OnClickListener {
    final LocalServiceController controller;
    final ServiceList.DataBean.ArticlesBean.LocalServiceBean serviceBean;

    ServiceStatusClickListener(LocalServiceController localServiceController, ServiceList.DataBean.ArticlesBean.LocalServiceBean localServiceBean) {
        this.controller = localServiceController;
        this.serviceBean = localServiceBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Status and id are read at click time, not at construction, so later changes to the
        // captured entry are picked up.
        this.controller.onStatusClick(this.serviceBean.getStatus(), this.serviceBean.getServiceId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
