/*
 * Opens the buy popup on the product detail screen, or explains why it cannot. For group or rush
 * products it first logs action "3". When there is stock, it builds a ProductBuyPopup seeded with
 * the current buyCount and shows it at the bottom of the screen. The helper listeners keep the
 * activity's count and count view in sync with the popup.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.ProductBuyPopup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductStockCheckClick implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    ProductStockCheckClick(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This logging depends only on the product type, so it happens even when stock is zero.
        if (activity.productMeta.getProductTypeGroup()
                || activity.productMeta.getProductTypeRush()) {
            ZhiyueApplication.getInstance().getDataStatistic().actionId = "3";
            Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                    ZhiyueApplication.getInstance().getDataStatistic().goodId,
                    ZhiyueApplication.getInstance().getDataStatistic().actionId);
        }
        // Stock must be positive to buy. With zero stock, a positive unpaid group amount picks a
        // different notice from the plain out-of-stock one.
        if (activity.productMeta.getStock() > 0) {
            // The new popup replaces any earlier one in popupDialog. Starting from buyCount keeps
            // the user's last chosen count between openings.
            activity.popupDialog = new ProductBuyPopup(activity.getActivity(),
                    activity.productMeta, activity.orderItemMeta, 10, 0,
                    activity.bitmapLoader, activity.buyCount,
                    new BuyCountChangeListener2(this));
            // Once the buy button is bound, CountViewSetListener stores the popup's counter on the
            // activity.
            activity.popupDialog.bindBuyButton(new CountViewSetListener(this));
            // The popup is anchored to the product container, bottom-centred with no offset.
            activity.popupDialog.showAtLocation((android.view.View) activity.findViewById(R.id.fl_pdi_container),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (activity.productMeta.getGroupUnpayAmount() > 0) {
            activity.notice(R.string.product_stock_not_enough_but_unpay);
        } else {
            activity.notice(R.string.product_stock_not_enough);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
