/*
 * Click handler bound to one product. It captures a ProductMeta at construction, and on click
 * opens ServiceDetailInfoActivity with the activity's current provider and that product's id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderProductDetailClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;
    /**
     * The product is fixed per listener, so each product row needs its own instance.
     */
    final ProductMeta product;

    ProviderProductDetailClickListener(BaseServicePersonProviderInfoActivity activity, ProductMeta product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceDetailInfoActivity.start(activity.getActivity(), activity.provider,
                product.getProduct_id());
        NBSActionInstrumentation.onClickEventExit();
    }
}
