/*
 * Routes taps on MoreActivity's header rows by the string tag on the tapped view. The tags map as
 * follows: -100 opens drafts, -101 the block list, -103 coupons, -102 orders and -104 placed
 * orders. Any other tag does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header rows of MoreActivity, told apart by the negative item id in the view's tag, as
 * MoreItemClickListener does for MoreModule.
 */
@NBSInstrumented
class DefaultItemClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost host;

    DefaultItemClickListener(MoreActivity.MoreActivityHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is compared with String constants through equals, so a null tag or an Integer
        // tag of -100 matches no branch.
        Object tag = v.getTag();
        Activity activity = host.hostActivity;
        if ("-100".equals(tag)) {
            DraftIntentFactory.start(activity);
        } else if ("-101".equals(tag)) {
            activity.startActivity(new Intent(activity, BlockListActivity.class));
        } else if ("-103".equals(tag)) {
            MyCouponActivity.start(activity);
        } else if ("-102".equals(tag)) {
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            // For the order row, having no user or a shop value of 0 runs the navigator's primary
            // action instead of opening the order list. For example, a user whose getShop()
            // returns 0 gets the primary action.
            if (user == null || user.getShop() == 0) {
                host.navigation.primaryAction();
            } else {
                OrderListActivity.start(activity);
            }
        } else if ("-104".equals(tag)) {
            OrderPlacedListActivity.start(activity, "0", 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
