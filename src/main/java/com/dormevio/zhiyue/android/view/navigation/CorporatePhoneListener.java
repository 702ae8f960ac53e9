/*
 * Starts a phone call to the bound merchant's telephone number when the phone button is tapped. It
 * delegates to CorporateHolder.callPhone, so the call uses the holder's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CorporatePhoneListener implements View.OnClickListener {
    final CorporateHolder holder;
    final FeedCorporate corporate;

    CorporatePhoneListener(CorporateHolder corporateHolder, FeedCorporate feedCorporate) {
        this.holder = corporateHolder;
        this.corporate = feedCorporate;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The number is read from the merchant object at click time.
        this.holder.callPhone(this.corporate.getTelephone());
        NBSActionInstrumentation.onClickEventExit();
    }
}
