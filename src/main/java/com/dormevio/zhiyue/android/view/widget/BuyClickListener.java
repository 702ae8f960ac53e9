/*
 * Handles a tap on the purchase popup's buy button. It reads the chosen count from the popup's
 * count view and rejects a count of zero or one above stock with a toast. A missing or anonymous
 * user is sent to login after the optional callback gets the count view. A signed-in user passes a
 * group-limit check, logs an analytics action and opens order confirmation with a one-entry cart.
 * All state comes from the owning ProductBuyPopup's fields.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.CartItem;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPlaceConfirmActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.TreeMap;

@NBSInstrumented
class BuyClickListener implements View.OnClickListener {
    /**
     * Supplies the activity, content view, product and item metadata and both request codes.
     */
    final ProductBuyPopup owner;
    /**
     * May be null; it is only used on the login path.
     */
    final ProductBuyPopup.PurchaseCallback callback;

    BuyClickListener(ProductBuyPopup owner, ProductBuyPopup.PurchaseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit to close the event opened here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ZhiyueModel mode = ((ZhiyueApplication) owner.activity.getApplication())
                .getModel();
        User user = mode.getUser();
        IncreaseDecreaseCountView countView = ((IncreaseDecreaseCountView) owner.contentView.findViewById(R.id.count_manager));
        final int count = countView.getCount();

        // For example, a count of 0 shows the count error and stops before any login or order
        // step.
        if (count <= 0) {
            ToastUtils.showToast(owner.activity, R.string.product_buy_count_error);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // For example, a count of 5 against a stock of 3 shows the stock warning and stops.
        if (count > owner.orderProductMeta.getStock()) {
            ToastUtils.showToast(owner.activity,
                    R.string.product_stock_not_enough);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The callback runs before the login screen opens, so the caller can keep the count view;
        // the login result comes back to owner.activity under loginRequestCode.
        if (user == null || user.isAnonymous()) {
            if (callback != null) {
                callback.onCountReady(countView);
            }
            VipLoginActivity.launchForResultDefault(owner.activity,
                    owner.loginRequestCode);
        } else {
            // The cart holds exactly one entry, keyed by this product's id.
            TreeMap<String, CartItem> cartItemMap = new TreeMap<>();
            CartItem cartItem = new CartItem(countView,
                    owner.orderProductMeta);
            cartItemMap.put(owner.orderProductMeta.getId(), cartItem);

            if (owner.orderProductMeta.getProductTypeGroupOrRush()) {
                // The limit is enforced only when it is positive: with a limit of 2, a count of 3
                // shows the notice and returns; with a limit of 0 no cap applies beyond stock.
                if (owner.orderProductMeta.getGroupLimit() > 0) {
                    if (countView.getCount() > owner.orderProductMeta.getGroupLimit()) {
                        ToastUtils.showTextToast(owner.activity, String.format(owner.activity.getString(R.string.group_limit_notice), "" + owner.orderProductMeta.getGroupLimit()));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
            }

            // actionId is set on the shared statistics object first because the log call reads it
            // back from there.
            ZhiyueApplication.getInstance().getDataStatistic().actionId = "4";
            Analytics.logGoodsAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);


            // The address falls back to the owner's address when params has no "address" key, and
            // the delivery area prefers the product's non-blank value over the item's; the result
            // returns under confirmRequestCode.
            OrderProductPlaceConfirmActivity.start(owner.activity,
                    owner.orderItemMeta.getItemId(), owner.orderItemMeta.getRev(),
                    owner.orderItemMeta.getTitle(),
                    owner.orderItemMeta.getOwnerName(),
                    owner.orderItemMeta.canPay(),
                    owner.orderItemMeta.canCash(),
                    owner.orderItemMeta.getParams().get("self"),
                    owner.orderItemMeta.getParams().get("address") == null ? owner.orderItemMeta.getOwner().getAddress() : owner.orderItemMeta.getParams().get("address"),
                    owner.orderItemMeta.getParams().get("toHome"),
                    StringUtils.isNotBlank(owner.orderProductMeta.getDeliveryArea()) ? owner.orderProductMeta.getDeliveryArea() : owner.orderItemMeta.getParamArea(),
                    owner.orderItemMeta.getParams().get("minAmount"),
                    cartItemMap,
                    owner.orderItemMeta.getParams().get("transportFee"), owner.confirmRequestCode);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
