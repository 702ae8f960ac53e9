/*
 * Sell-sort tab handler: it highlights the sell tab and shows only its arrow, reloads the product
 * list sorted by field "2" in the order held by sellDescending, then flips that flag so the next
 * tap reverses the order. It records the field and order in the activity so paging keeps them, and
 * clears the create and stock flags so those tabs start afresh. StockTabClickListener follows the
 * same pattern for field "3".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SellTabClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;
    final ImageView createArrow;
    final ImageView sellArrow;
    final ImageView stockArrow;

    SellTabClickListener(ShopProductListActivity shopProductListActivity, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.activity = shopProductListActivity;
        this.createArrow = imageView;
        this.sellArrow = imageView2;
        this.stockArrow = imageView3;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ((TextView) activity.findViewById(R.id.text_tag_create)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) activity.findViewById(R.id.text_tag_sell)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) activity.findViewById(R.id.text_tag_stock)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        createArrow.setVisibility(View.GONE);
        sellArrow.setVisibility(View.VISIBLE);
        stockArrow.setVisibility(View.GONE);
        // sellDescending true requests order "1" and false requests "0"; e.g. coming from another
        // tab with the flag false, the first tap loads order "0" and sets the flag, and the second
        // loads "1" and clears it.
        if (activity.sellDescending) {
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel()).loadProducts(activity.itemId, true, true, true, "2", "1", "-1", "-1", activity.new ProductListCallback());
            activity.sortOrder = "1";
            // sortField still names the previous tab here; the arrow is rotated only if the sell
            // tab was already active, otherwise reset to the down icon.
            if (StringUtils.equals(activity.sortField, "2")) {
                activity.rotateArrow(sellArrow, activity.sellDescending);
            } else {
                sellArrow.setImageResource(R.drawable.ico_down_product);
            }
            activity.sellDescending = false;
        } else {
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel()).loadProducts(activity.itemId, true, true, true, "2", "0", "-1", "-1", activity.new ProductListCallback());
            activity.sortOrder = "0";
            if (StringUtils.equals(activity.sortField, "2")) {
                activity.rotateArrow(sellArrow, activity.sellDescending);
            } else {
                sellArrow.setImageResource(R.drawable.ico_down_product);
            }
            activity.sellDescending = true;
        }
        // Set only after the arrow check so that comparison sees the previously active field.
        activity.sortField = "2";
        // Clearing the other flags means a later tap on either of those tabs starts with order
        // "0".
        activity.createDescending = false;
        activity.stockDescending = false;
        NBSActionInstrumentation.onClickEventExit();
    }
}
