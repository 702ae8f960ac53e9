/*
 * Updates the home-delivery label as the quantity changes. It compares the order total against the
 * minimum delivery amount and shows either the remaining shortfall or the delivery-available text.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.NumberUtils;

final class ShippingHintListener implements IncreaseDecreaseCountView.CountTextListener {
    final String minAmount;
    final OrderProductMeta productMeta;
    final TextView hintView;
    final Activity activity;

    ShippingHintListener(String minAmount, OrderProductMeta productMeta, TextView hintView, Activity activity) {
        this.minAmount = minAmount;
        this.productMeta = productMeta;
        this.hintView = hintView;
        this.activity = activity;
    }

    @Override
    public void onCountText(String countText) {
        double minAmountFloat = NumberUtils.parseDouble(minAmount);
        int count = NumberUtils.parseInt(countText);
        //提货单价
        double productTypeSellPrice = productMeta.getProductTypeGroupOrRush() ? Double.valueOf(productMeta.getGroupPrice()) : productMeta.getDoublePrice();
        //距起送金额还差的部分
        double shippingDiff = minAmountFloat - productTypeSellPrice * count;
        // For example, a minimum of 20 with a unit price of 6.5 and a count of 2 leaves 7.0, shown
        // as 7.00 still needed; a count of 4 gives 26 and a negative difference, and an exact
        // difference of 0 also shows the available text.
        if (shippingDiff > 0) {
            hintView.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            hintView.setText("还差" + String.format("%.2f", shippingDiff) + "元起送");
        } else {
            hintView.setBackgroundColor(activity.getResources().getColor(R.color.iOS7_d0));
            hintView.setText(activity.getString(R.string.dispatch_to_home_yes));
        }
    }
}
