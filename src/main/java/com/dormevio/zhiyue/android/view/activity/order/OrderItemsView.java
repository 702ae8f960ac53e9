/*
 * Lists the products of one shop item in the activity's lay_order_products container, each row
 * with a count view the customer sets. setOrderId (the item id) and setOwnerId must be called
 * before load, which returns at once while the item id is blank. Otherwise ProductsTask fetches
 * the products off the main thread and ProductsResult rebuilds the rows. orderCounts maps product
 * id to row and is replaced on every rebuild, so counts picked before a refresh are lost.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

import java.util.List;
import java.util.TreeMap;

/**
 * The products of one shop item, each with a count the customer picks. getOrderCounts gives the
 * products whose count is above zero, keyed by product id.
 */
public class OrderItemsView {
    final Activity activity;
    final boolean isShopOwner;
    final boolean preview;
    final TreeMap<String, OrderCountItem> orderCounts = new TreeMap<>();
    String orderId;
    String ownerId;
    ProgressBar progressBar;
    boolean modified;

    public OrderItemsView(Activity activity, boolean isShopOwner, boolean preview) {
        this.activity = activity;
        this.isShopOwner = isShopOwner;
        this.preview = preview;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** Loads the products of the item and lists them. */
    public void load(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // With a blank id nothing loads, but progressBar has already been stored for a later
        // refresh.
        if (StringUtils.isBlank(orderId)) {
            return;
        }
        new ProductsTask(ownerId, orderId).setCallback(new ProductsResult()).execute();
    }

    /** Loads the list again, e.g. after the shop owner edited a product. */
    public void refresh() {
        // modified is never reset here, so isModified reports whether refresh was called at least
        // once.
        modified = true;
        load(progressBar);
    }

    public boolean isModified() {
        return modified;
    }

    public TreeMap<String, OrderCountItem> getOrderCounts() {
        // Builds a filtered copy: for example, products with counts 2, 0 and 1 give a map holding
        // only the first and the third, ordered by product id.
        TreeMap<String, OrderCountItem> chosen = new TreeMap<>();
        for (java.util.Map.Entry<String, OrderCountItem> e : orderCounts.entrySet()) {
            if (e.getValue().getCount() > 0) {
                chosen.put(e.getKey(), e.getValue());
            }
        }
        return chosen;
    }

    public void clearOrderCounts() {
        // The entries stay in orderCounts; only each row's count view is set back to zero.
        for (OrderCountItem item : orderCounts.values()) {
            item.getCountView().setCount(0);
        }
    }

    public void recycleImages() {
    }

    void showProducts(List<OrderProductMeta> products) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.lay_order_products);
        // When the activity's layout has no such container, the loaded products are dropped
        // without a message.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // The rows and the map are cleared together so that every entry refers to a row that is on
        // screen.
        orderCounts.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (OrderProductMeta product : products) {
            View row = inflater.inflate(R.layout.order_product_count_item, container, false);
            ((TextView) row.findViewById(R.id.text_product_name)).setText(product.getName());
            ((TextView) row.findViewById(R.id.text_product_price)).setText("¥" + product.getPrice());
            IncreaseDecreaseCountView countView = (IncreaseDecreaseCountView) row.findViewById(R.id.count_product);
            // A stock of zero or below gives a maximum of 0, for example a stock of -1 becomes 0.
            countView.setMaxCount(product.getStock() > 0 ? product.getStock() : 0);
            countView.setCount(0); // none picked until the customer picks it
            // A row is disabled only when both preview and isShopOwner hold; in every other
            // combination the count can be changed.
            countView.setEnabled(!preview || !isShopOwner);
            // When a product id repeats, only the last row with that id stays in the map, although
            // both rows are shown.
            orderCounts.put(product.getId(), new OrderCountItem(countView, product));
            container.addView(row);
        }
    }

    class ProductsTask extends AsyncQueryTask<OrderProductMetas> {
        final String ownerId;
        final String itemId;

        ProductsTask(String ownerId, String itemId) {
            this.ownerId = ownerId;
            this.itemId = itemId;
        }

        @Override
        protected void query(AsyncQueryTask<OrderProductMetas>.ResultHolder result) throws Exception {
            // Runs off the main thread; the result is delivered to handle of the ProductsResult
            // that load attached, and the fixed arguments are the same on every load.
            result.result = ZhiyueApplication.getInstance().getModel().getOrderManagers().getOrderProductManager()
                    .loadNew(ownerId, itemId, false, "", "0", "100", "", "");
        }
    }

    class ProductsResult implements AsyncQueryTask.ActionCallback<OrderProductMetas> {
        @Override
        public void onBegin() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void handle(Exception e, OrderProductMetas result, int count) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // On failure get_fail is toasted and the method returns, leaving the previous rows and
            // counts in place; a null item list also leaves them unchanged.
            if (e != null || result == null) {
                ToastUtils.show(activity, activity.getString(R.string.get_fail));
                return;
            }
            if (result.getItems() != null) {
                showProducts(result.getItems());
            }
        }
    }
}
