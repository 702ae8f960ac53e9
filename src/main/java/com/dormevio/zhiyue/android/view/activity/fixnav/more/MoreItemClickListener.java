/*
 * Routes clicks on the fixed entries of the more list by the String tag set on the clicked view.
 * Each known tag opens one screen from the adapter's activity. A tag that is not a String, or a
 * String that matches no branch, does nothing beyond the instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreItemClickListener implements View.OnClickListener {

    final MoreModule.MoreAdapter holder;

    MoreItemClickListener(MoreModule.MoreAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // A null or non-String tag fails instanceof, so the click has no effect.
        if (tag instanceof String) {
            String item_id=(String) tag;
            if ("-100".equals(item_id)) {
                // 草稿
                DraftIntentFactory.start(holder.activity);
            } else if("-101".equals(item_id)){
                // 屏蔽列表
                Intent intent = new Intent(holder.activity, BlockListActivity.class);
                // Started from the adapter's activity with an explicit Intent that carries no
                // extras.
                holder.activity.startActivity(intent);
            } else if ("-103".equals(item_id)) {
                // 优惠券列表
                MyCouponActivity.start(holder.activity);
            } else if ("-102".equals(item_id)) {
                // 订单列表
                if (ZhiyueApplication.getInstance().getModel().getUser().getShop() == 0) {
                    holder.navigation.primaryAction();
                } else {
                    OrderListActivity.start(holder.activity);
                }
            } else if ("-104".equals(item_id)) {
                OrderPlacedListActivity.start(holder.activity, "0", 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
