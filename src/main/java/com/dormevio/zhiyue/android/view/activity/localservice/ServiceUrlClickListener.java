/*
 * Opens the link of one local-service entry in the in-app browser activity when it is tapped,
 * starting that activity from the context given at construction. An entry with a null or empty
 * link does nothing on tap beyond the instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceUrlClickListener implements View.OnClickListener {
    final LocalServiceController controller;
    final Context context;
    final ServiceList.DataBean.ArticlesBean.LocalServiceBean serviceBean;

    ServiceUrlClickListener(LocalServiceController localServiceController, ServiceList.DataBean.ArticlesBean.LocalServiceBean localServiceBean, Context context) {
        this.controller = localServiceController;
        this.serviceBean = localServiceBean;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // TextUtils.isEmpty covers both null and "", so the browser never opens without a link.
        if (!TextUtils.isEmpty(this.serviceBean.getUrl())) {
            Intent intent = new Intent(this.context, InternalBrowser.class);
            // The link is passed to the browser under the extra key "url".
            intent.putExtra("url", this.serviceBean.getUrl());
            this.context.startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
