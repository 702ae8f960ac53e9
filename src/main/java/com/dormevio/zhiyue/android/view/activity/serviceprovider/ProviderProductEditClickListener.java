/*
 * Click handler that, like the product create listener, opens ServiceProductEditActivity via
 * startWithCategory. It uses the provider info activity as the launching context and passes empty
 * strings for both category arguments.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderProductEditClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderProductEditClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceProductEditActivity.startWithCategory(activity.getActivity(), "", "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
