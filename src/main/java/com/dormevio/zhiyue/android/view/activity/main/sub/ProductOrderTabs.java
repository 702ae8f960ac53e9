/*
 * Builds a row of four sort-order tabs inside the container's lay_product_order view and tracks
 * the selected order and the last location string. Each tab is tagged with its order id and has
 * its own ProductOrderClickListener. That listener calls selectOrder, drives the
 * LocationController for the tag "3" tab, and notifies the listener. The constructor starts with
 * "0" selected, getLbs exposes the location only while "3" is selected, and release frees the
 * location helper.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderTabs {

    CardViewContext host;
    ProductOrderTabListener listener;
    ViewGroup container;
    LocationController locationHelper;

    List<ViewGroup> orderViews;
    String selectedOrder;
    /**
     * Holds "longitude,latitude" after a fix or an empty string after a failure; it is null until
     * the first location callback.
     */
    String lbs;

    public ProductOrderTabs(CardViewContext host, ProductOrderTabListener listener,
                            ViewGroup container) {
        this.host = host;
        this.listener = listener;
        this.container = container;
        locationHelper = new LocationController(host.getContext());
        buildOrderTabs();
        selectOrder("0");
    }

    public String getSelectedOrder() {
        return selectedOrder;
    }

    public String getLbs() {
        // With selectedOrder "3" and lbs "116.4,39.9" this returns "116.4,39.9"; with "1" selected
        // it returns an empty string whatever lbs holds.
        return StringUtils.equals("3", selectedOrder) ? lbs : "";
    }

    private void buildOrderTabs() {
        ArrayList<ClipMeta.Tag> orderList = new ArrayList<ClipMeta.Tag>();
        orderList.add(new ClipMeta.Tag("0",
                host.getContext().getString(R.string.product_clip_order_default)));
        orderList.add(new ClipMeta.Tag("1",
                host.getContext().getString(R.string.product_clip_order_rate)));
        orderList.add(new ClipMeta.Tag("2",
                host.getContext().getString(R.string.product_clip_order_sales_volume)));
        orderList.add(new ClipMeta.Tag("3",
                host.getContext().getString(R.string.product_clip_order_lbs)));
        orderViews = new ArrayList<ViewGroup>();
        // The row is looked up inside container, so the container's layout must include a
        // lay_product_order view for the loop below to add tabs.
        ViewGroup group = (ViewGroup) container.findViewById(R.id.lay_product_order);
        for (ClipMeta.Tag o : orderList) {

            // Inflated against the row for its layout params, then attached by addView.
            LinearLayout orderLayout = (LinearLayout) host.getInflater().inflate(
                    R.layout.product_list_order_item, group, false);
            ((TextView) orderLayout.findViewById(R.id.text_order_name)).setText(o.getName());
            orderLayout.setTag(o.getId());
            orderViews.add(orderLayout);
            orderLayout.setOnClickListener(new ProductOrderClickListener(this));
            group.addView(orderLayout);
        }
    }

    /**
     * Only text color marks the selection here; every tab is recolored on each call, and
     * selectedOrder is stored even for a tag no tab has.
     */
    final void selectOrder(String selectedOrder) {
        for (ViewGroup orderView : orderViews) {
            if (StringUtils.equals((String) orderView.getTag(), selectedOrder)) {
                ((TextView) orderView.findViewById(R.id.text_order_name))
                        .setTextColor(host.getResources().getColor(R.color.iOS7_c0));

            } else {
                ((TextView) orderView.findViewById(R.id.text_order_name))
                        .setTextColor(host.getResources().getColor(R.color.iOS7_a));

            }
        }
        this.selectedOrder = selectedOrder;
    }

    /**
     * Releases the location helper's locator; the tab views and their listeners stay attached.
     */
    public void release() {
        if (locationHelper != null) {
            locationHelper.release();
        }
    }

    public interface ProductOrderTabListener {

        void onSelected();

        void onLocating();
    }

}
