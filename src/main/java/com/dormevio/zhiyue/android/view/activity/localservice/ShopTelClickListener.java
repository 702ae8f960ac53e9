/*
 * Starts a phone call to the shop owner of one local-service entry through CallHelper, passing it
 * the controller's model and the construction context. The context is cast to Activity, so a
 * non-Activity context makes the click throw a ClassCastException.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopTelClickListener implements View.OnClickListener {
    final LocalServiceController controller;
    final Context context;
    final ServiceList.DataBean.ArticlesBean.LocalServiceBean serviceBean;

    ShopTelClickListener(LocalServiceController localServiceController, Context context, ServiceList.DataBean.ArticlesBean.LocalServiceBean localServiceBean) {
        this.controller = localServiceController;
        this.context = context;
        this.serviceBean = localServiceBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A missing shop info, owner or telephone yields "" instead of null, and the helper is
        // still called. For example, a shop with no owner passes "".
        CallHelper.call(this.controller.zhiyueModel, (Activity) this.context, (this.serviceBean.getShopInfo() == null || this.serviceBean.getShopInfo().getOwner() == null || TextUtils.isEmpty(this.serviceBean.getShopInfo().getOwner().getTel())) ? "" : this.serviceBean.getShopInfo().getOwner().getTel());
        NBSActionInstrumentation.onClickEventExit();
    }
}
