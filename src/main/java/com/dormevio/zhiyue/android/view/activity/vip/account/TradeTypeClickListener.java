/*
 * Handles a click on one cell of the trade-type grid on DealDetailActivity. It moves the activated
 * state to this cell and looks up the chosen type in tradeTypeItems using the cell's tag. It then
 * hides the filter, updates the type label and reloads the list from the first page.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 交易类型项点击事件
 *
 */
@NBSInstrumented
class TradeTypeClickListener implements View.OnClickListener {
    final DealDetailActivity.TradeTypeGridAdapter owner;

    TradeTypeClickListener(DealDetailActivity.TradeTypeGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicking the cell that is already selected returns early, so no reload happens.
        if (owner.activity.selectedTradeTypeView == v) {
            //如果选中的就是这一项
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The tag holds the cell position as an int, which matches the "0", "1" and following keys
        // that DealDetailLoadCallback builds; for example, tag 1 reads entry "1".
        int pos = (int) v.getTag();
        owner.activity.selectedTradeTypeView.setActivated(false);
        v.setActivated(true);
        owner.activity.tradeType = owner.activity.tradeTypeItems.get(String.valueOf(pos)).getKey();
        owner.activity.filterView.setVisibility(View.GONE);
        owner.activity.hideFilter();
        // Setting next to "0" before loadMore makes DealDetailLoadCallback treat the response as a
        // first page, replacing the rows, totals and filter data.
        owner.activity.next = "0";
        owner.activity.tradeTypeText.setText(owner.activity.tradeTypeItems.get(String.valueOf(pos)).getValue());
        owner.activity.selectedTradeTypeView = v;
        owner.activity.loadMore();
        NBSActionInstrumentation.onClickEventExit();
    }
}
