/*
 * Click handler that opens ServiceProductEditActivity through startWithCategory. It uses the
 * provider info activity as the launching context and passes empty strings for both category
 * arguments, reading no provider state.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderProductCreateClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderProductCreateClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceProductEditActivity.startWithCategory(activity.getActivity(), "", "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
