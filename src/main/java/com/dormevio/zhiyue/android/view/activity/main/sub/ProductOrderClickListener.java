/*
 * Click handler for a product sort tab that acts only when the tapped tag differs from the current
 * order. It then restyles the tabs. For tag "3" it starts a location request raced against a
 * three-second timeout; for any other tag it stops location updates and notifies the listener at
 * once. The handled flag is shared with LocationCallbackAdapter and LocationTimeoutRunnable, which
 * read and set it to decide whether to notify.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductOrderClickListener implements android.view.View.OnClickListener {
    final ProductOrderTabs tabs;
    boolean handled;
    ProductOrderClickListener(ProductOrderTabs tabs) {
        this.tabs = tabs; handled = false;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String tag = (String) v.getTag();
        if (!StringUtils.equals(tag, tabs.selectedOrder)) {
            tabs.selectOrder(tag);

            // Reset before the request so that whichever of the location callbacks or the timeout
            // settles first can notify.
            handled = false;
            if (StringUtils.equals(tag, "3")) {
                // fall back to unfiltered results if no location arrives in time
                Handler handler = new Handler();
                LocationTimeoutRunnable timerunnable = new LocationTimeoutRunnable(this);
                // Delay is 3000 ms; the same runnable goes to the adapter so a result arriving
                // first can remove it.
                handler.postDelayed(timerunnable, 3000);
                tabs.locationHelper.requestLocation(new LocationCallbackAdapter(this,handler,timerunnable));
            } else {
                // Leaving the location tab stops updates; lbs keeps its value, but getLbs ignores
                // it for other tabs.
                tabs.locationHelper.stopUpdates();
                handled = true;
                if (tabs.listener != null) {
                    tabs.listener.onSelected();
                }
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
