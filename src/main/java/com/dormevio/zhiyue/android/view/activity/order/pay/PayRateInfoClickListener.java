/*
 * Opens an in-app web page with the payment rate information, fetched only when the control is
 * tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayRateInfoClickListener implements View.OnClickListener {
    final ShopAccountPayModeActivity activity;
    PayRateInfoClickListener(ShopAccountPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The application's app id fills the single %1$s slot in the query string, so the page is
        // requested for the running app.
        String url = String.format("https://pay.example/rate/rate?appId=%1$s",
                ((ZhiyueApplication) activity.getApplication())
                        .getAppId());
        // The title comes from pay_rate_info, and the remaining boolean and null arguments are
        // passed through unchanged.
        WebPageLauncher.launch(activity.getActivity(),
                activity.getString(R.string.pay_rate_info), url, false, false, null, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
