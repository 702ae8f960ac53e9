/*
 * Handles a click on one URL row of BalanceUrlSection. It looks up the row's key in the map and
 * opens SimpleBorwser with that value cast to String.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class ShowUrlClickListener implements View.OnClickListener {
    final Map map;
    final String key;
    final BalanceOfPromotionActivity.BalanceUrlSection owner;

    ShowUrlClickListener(BalanceOfPromotionActivity.BalanceUrlSection owner, Map map, String key) {
        this.owner = owner;
        this.map = map;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike ReleaseUrlClickListener, this does not pass the key along; only the mapped value
        // reaches the browser as the URL.
        SimpleBorwser.startWithUrl(owner.activity, "", (String) map.get(key));
        NBSActionInstrumentation.onClickEventExit();
    }
}
