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

/**
 * Handler for the create tab. It highlights that tab, shows only its indicator, and reloads
 * products sorted by it. The direction flips on each tap.
 */
@NBSInstrumented
class TagTabClickListener implements View.OnClickListener {

    final ShopProductListActivity activity;
    final ImageView createIndicator, sellIndicator, stockIndicator;

    TagTabClickListener(final ShopProductListActivity activity,
                        final ImageView createInduicator, final ImageView sellIndicator,
                        final ImageView stockIndicator) {
        this.activity = activity;
        this.createIndicator = createInduicator;
        this.sellIndicator = sellIndicator;
        this.stockIndicator = stockIndicator;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((TextView) activity.findViewById(R.id.text_tag_create)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) activity.findViewById(R.id.text_tag_sell)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) activity.findViewById(R.id.text_tag_stock)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        createIndicator.setVisibility(View.VISIBLE);
        sellIndicator.setVisibility(View.GONE);
        stockIndicator.setVisibility(View.GONE);
        // createDescending picks the value sent. When true, "1" is sent and the flag becomes
        // false; otherwise "0" is sent and it becomes true. Starting from false, taps send 0, 1, 0
        // and so on.
        if (activity.createDescending) {
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getAppModel())
                    .loadProducts(activity.itemId, true, true, true, "1", "1", "-1", "-1",
                            activity.new ProductListCallback());
            // sortOrder always mirrors the direction value just sent.
            activity.sortOrder = "1";
            // The icon flips only when this tab was already current. Coming from another tab
            // resets it to the down arrow. rotateArrow gets the flag before it changes.
            if (StringUtils.equals(activity.sortField, "1")) {
                activity.rotateArrow(createIndicator, activity.createDescending);
            } else {
                createIndicator.setImageResource(R.drawable.ico_down_product);
            }
            activity.createDescending = false;
        } else {
            new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getAppModel())
                    .loadProducts(activity.itemId, true, true, true, "1", "0", "-1", "-1",
                            activity.new ProductListCallback());
            activity.sortOrder = "0";
            if (StringUtils.equals(activity.sortField, "1")) {
                activity.rotateArrow(createIndicator, activity.createDescending);
            } else {
                createIndicator.setImageResource(R.drawable.ico_down_product);
            }
            activity.createDescending = true;
        }
        // sortField is set after the icon check, so that check saw the previously active tab.
        // Clearing the other toggles makes those tabs restart from their first direction.
        activity.sortField = "1";
        activity.sellDescending = false;
        activity.stockDescending = false;
        NBSActionInstrumentation.onClickEventExit();
    }
}
