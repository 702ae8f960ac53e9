package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.SellStatMeta;

/**
 * The add menu of a shop's product list, shown under the add button: a new product, a new group
 * product (ProductEditClickListener) and the shop's group products (GroupItemClickListener). The
 * shop's sales, rating and payment ways come from the user's stored shop.
 */
class OrderGroupItemHolder {

    /** What a menu entry's listener reads: the menu (dialog) with the shop's values. */
    class OrderProductDialogHolder {
        final OrderGroupItemHolder dialog = OrderGroupItemHolder.this;
    }

    final Activity activity;
    final String itemId;
    final String shopId;
    final String shopName;
    final String shopDescription;
    final String shopCategory;
    final String filterParam;
    /** The shop's picture, which the editor and the group list show as the owner's. */
    final String ownerUserId;
    /** The shop's sales count ("0" when unknown). */
    final String productTitle;
    /** The shop's rating ("0" when unknown). */
    final String productImage;
    /** The shop's sales and rating under the names the product editor's listener reads. */
    final String productDesc;
    /** Whether the shop takes online payment. */
    final boolean productPrice;
    final boolean productImages;
    /** Whether the shop takes cash. */
    final boolean groupCount;
    PopupWindow popup;

    OrderGroupItemHolder(Activity activity, String itemId, String shopId, String shopName, String shopDescription,
                         String shopImageId, String shopCategory, String filterParam) {
        this.activity = activity;
        this.itemId = itemId;
        this.shopName = shopName;
        this.shopDescription = shopDescription;
        this.shopCategory = shopCategory;
        this.filterParam = filterParam;
        this.ownerUserId = shopImageId;
        OrderItemMeta shop = ((ZhiyueApplication) activity.getApplication()).getModel().getOrderManagers()
                .getOrderDefinedListManager().findOrderItem(itemId);
        SellStatMeta stat = shop == null ? null : shop.getSellStat();
        this.productTitle = stat == null ? "0" : String.valueOf(stat.getSells());
        this.productImage = stat == null || stat.getRate() == null ? "0" : stat.getRate();
        this.productPrice = shop != null && shop.canPay();
        this.groupCount = shop != null && shop.canCash();
        // ProductEditClickListener hands these on to OrderProductDetailEditActivity.startForEdit
        // as (shopImageId, shopName, shopSalesVolume, shopScore, onlinePayEnable, cashPayEnable).
        this.shopId = shopImageId;
        this.productDesc = this.productImage;
        this.productImages = this.productPrice;
    }

    /** Shows the menu below anchor. */
    void showAtAnchor(View anchor) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xffffffff);
        OrderProductDialogHolder holder = new OrderProductDialogHolder();
        addEntry(menu, "添加商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProductDetailEditActivity.startForEdit(activity, null, itemId, ownerUserId, shopName,
                        productTitle, productImage, productPrice, groupCount, false, 1);
                dismiss();
            }
        });
        addEntry(menu, activity.getString(R.string.shop_group_create_text), new ProductEditClickListener(holder));
        addEntry(menu, activity.getString(R.string.group_buy), new GroupItemClickListener(holder));
        popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    private void addEntry(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView entry = new TextView(activity);
        entry.setText(text);
        entry.setTextColor(0xff333333);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setPadding(40, 28, 40, 28);
        entry.setOnClickListener(listener);
        menu.addView(entry);
    }

    void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
