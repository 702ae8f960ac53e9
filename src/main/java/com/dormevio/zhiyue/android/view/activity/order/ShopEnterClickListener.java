/*
 * Handles the shop entry on the product detail screen. It logs a goods-action analytics event,
 * then either finishes the screen when fromShop is set or launches the shop from orderItemMeta. In
 * the launch case it also logs a shop action with the product id and the item id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.launcher.ShopLauncher;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopEnterClickListener implements View.OnClickListener {

    ShopEnterClickListener(
            OrderProductDetailInfoActivity activity
    )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // actionId is written to the shared statistic object before logGoodAction is handed it
        // along with the other statistic fields.
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "19";
        Analytics.logGoodAction(
                "1",
                ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        if (activity.fromShop) {
            activity.finish();
        } else {
            ShopLauncher.start(activity.getActivity(),
                    activity.orderItemMeta);
            Analytics.logAction(ActionLogs.buildLog(
                    activity.productMeta.getId(),
                    activity.orderItemMeta.getItemId(),
                    0,
                    ActionLogs.ActionType.SHOP)
            );
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailInfoActivity activity;
}
