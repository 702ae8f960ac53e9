/*
 * Reacts to the buy button on the product detail screen by logging a goods-action analytics event,
 * then opening a ProductBuyPopup when stock remains or explaining why buying is not possible. The
 * popup's count-change and count-view-ready callbacks write back into the activity's buyCount and
 * countView fields, so the activity holds the chosen quantity and the count control.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.ProductBuyPopup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuyClickListener2 implements View.OnClickListener {

    BuyClickListener2(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // actionId is set on the shared statistic object before logging, because logGoodAction is
        // handed the action id from that same object together with the serial, entrance and goods
        // ids.
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "3";
        Analytics.logGoodAction("1",
                ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // When stock is zero or less, a positive unpaid group amount selects a different message
        // than plain out-of-stock.
        if (activity.productMeta.getStock() > 0) {
            activity.popupDialog = new ProductBuyPopup(activity.getActivity(),
                    activity.productMeta, activity.orderItemMeta, 10, 0,
                    activity.bitmapLoader, activity.buyCount,
                    new BuyCountChangeListener(this));
            activity.popupDialog
                    .bindBuyButton(new CountViewReadyCallback(this));
            activity.popupDialog.showAtLocation(
                    (android.view.View) activity.findViewById(R.id.fl_pdi_container), 81, 0, 0);
        } else if (activity.productMeta.getGroupUnpayAmount() > 0)
            activity.showToast(R.string.product_stock_not_enough_but_unpay);
        else
            activity.showToast(R.string.product_stock_not_enough);
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailInfoActivity activity;
}
