/*
 * Handles a click on one row of ReleaseUrlSection. It looks up the row's key in the shared URL map
 * and opens SimpleBorwser, passing the key and the mapped value.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * url条目点击回调
 *
 */
@NBSInstrumented
class ReleaseUrlClickListener implements View.OnClickListener {
    final Map urlMap;
    final String key;
    final BalanceOfPromotionRelaseActivity.ReleaseUrlSection owner;

    ReleaseUrlClickListener(BalanceOfPromotionRelaseActivity.ReleaseUrlSection owner, String key, Map urlMap) {
        this.owner = owner;
        this.key = key;
        this.urlMap = urlMap;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The mapped value is cast to String, so each value in urlMap must be a String. The lookup
        // happens at click time, so the map's current content is used.
        SimpleBorwser.startWithUrl(owner.activity, key, (String) urlMap.get(key));
        NBSActionInstrumentation.onClickEventExit();
    }
}
