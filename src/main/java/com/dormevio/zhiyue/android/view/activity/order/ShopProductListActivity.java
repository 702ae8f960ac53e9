/*
 * Shows one shop's products to its owner and keeps them in step with paged server loads. onCreate
 * reads the shop fields from the intent, wires the tab, edit, batch and add buttons to their
 * listeners, and loads the first page. ProductListCallback then rebuilds productSource and
 * productList, which ProductAdapter reads on every bind. The checks live in the static
 * selectedStates map keyed by row position, which the activity and the adapters all reference, so
 * a new map must also be handed to productAdapter.checkStates. editMode and selectedProduct decide
 * which check boxes and option panels a bind shows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop owner's product list: sort tabs (created, sold, stock), an edit mode with checks for
 * delete, pin and on/offline in batches, and per-row options for the selected product.
 */
public class ShopProductListActivity extends FrameActivityBase {

    /** Row position to checked, shared by the batch actions. */
    static Map<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();

    /**
     * The id that reloadProducts sends to the loader.
     */
    String itemId;
    String shopId;
    String shopName;
    String shopDescription;
    String shopImageId;
    String shopCategory;
    String shopSalesVolume;
    String shopScore;
    String filterParam;
    boolean onlinePayEnable;
    boolean shopType;

    /** Sort field "1" created, "2" sold, "3" stock; order "1" descending, "0" ascending. */
    String sortField = "1";
    String sortOrder = "1";
    /**
     * One direction flag per tab, kept separately so each tab remembers its own direction.
     */
    boolean createDescending;
    boolean sellDescending;
    boolean stockDescending;
    /**
     * Read by getView for check box visibility and by updateSelectionViews for the batch bar.
     */
    boolean editMode;

    /**
     * The product whose option panel is open. It is compared by identity in getView, so it matches
     * only the very object held in productList.
     */
    OrderProductMeta selectedProduct;
    /**
     * Holds the merged pages. handle builds a new one on each load from the old items plus the new
     * page.
     */
    OrderProductMetas productSource = new OrderProductMetas(null);
    /**
     * After every successful load this is productSource's item list; the adapter counts and binds
     * from it.
     */
    List<OrderProductMeta> productList = new ArrayList<OrderProductMeta>();
    ProductAdapter productAdapter;
    LoadMoreListView listView;
    ImageLoader2 imageLoader;
    /**
     * True from onBegin until handle runs, whether the load succeeds or fails.
     */
    boolean refreshing;

    /**
     * Every argument travels as an intent extra that onCreate reads back under the same key. A
     * missing boolean reads as false.
     */
    public static void start(Activity activity, String itemId, String shopId, String shopName, String shopDescription,
                             String shopImageId, String shopCategory, String shopSalesVolume, String shopScore,
                             boolean onlinePayEnable, boolean shopType, String filterParam) {
        Intent intent = new Intent(activity, ShopProductListActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopDescription", shopDescription);
        intent.putExtra("shopImageId", shopImageId);
        intent.putExtra("shopCategory", shopCategory);
        intent.putExtra("shopSalesVolume", shopSalesVolume);
        intent.putExtra("shopScore", shopScore);
        intent.putExtra("onlinePayEnable", onlinePayEnable);
        intent.putExtra("shopType", shopType);
        intent.putExtra("filterParam", filterParam);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_list);
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
        shopDescription = intent.getStringExtra("shopDescription");
        shopImageId = intent.getStringExtra("shopImageId");
        shopCategory = intent.getStringExtra("shopCategory");
        shopSalesVolume = intent.getStringExtra("shopSalesVolume");
        shopScore = intent.getStringExtra("shopScore");
        filterParam = intent.getStringExtra("filterParam");
        onlinePayEnable = intent.getBooleanExtra("onlinePayEnable", false);
        shopType = intent.getBooleanExtra("shopType", false);
        // Each screen starts with a fresh map, because a static field outlives the instance and
        // would otherwise keep checks from an earlier screen's rows.
        selectedStates = new HashMap<Integer, Boolean>();

        // The loader is created before the adapter, because getView calls it for every row.
        imageLoader = new ImageLoader2(this, ((ZhiyueApplication) getApplication()).getModel());
        productAdapter = new ProductAdapter(this);
        listView = (LoadMoreListView) findViewById(R.id.list_products);
        // LoadMoreListView wraps the real list, so the adapter goes on the inner view from
        // getRefreshableView.
        listView.getRefreshableView().setAdapter(productAdapter);
        listView.setLoadMoreListener(new LoadMoreListener3(this));

        ImageView createArrow = (ImageView) findViewById(R.id.img_tag_create);
        ImageView sellArrow = (ImageView) findViewById(R.id.img_tag_sell);
        ImageView stockArrow = (ImageView) findViewById(R.id.img_tag_stock);
        // The three tab listeners share the same three arrow views.
        findViewById(R.id.text_tag_create).setOnClickListener(new TagTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.text_tag_sell).setOnClickListener(new SellTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.text_tag_stock).setOnClickListener(new StockTabClickListener(this, createArrow, sellArrow, stockArrow));
        findViewById(R.id.text_item_edit).setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.check_order_edit).setOnClickListener(new SelectAllClickListener(this));
        findViewById(R.id.btn_product_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.btn_product_top).setOnClickListener(new TopSelectedListener(this));
        findViewById(R.id.btn_product_untop).setOnClickListener(new UntopSelectedListener(this));
        findViewById(R.id.btn_product_online).setOnClickListener(new OnlineSelectedListener(this));
        findViewById(R.id.btn_product_offline).setOnClickListener(new OfflineSelectedListener(this));
        findViewById(R.id.lay_btn_add).setOnClickListener(new ProductAddClickListener(this));
        // The first page loads at once with sortField "1" and sortOrder "1".
        reloadProducts();
    }

    /**
     * Whether more is loading is read from the footer's state rather than kept in a field.
     */
    boolean isLoadingMore() {
        return listView.loadMoreFooter.isFooterLoading();
    }

    boolean isRefreshing() {
        return refreshing;
    }

    /** Loads the first page again with the current sort. */
    void reloadProducts() {
        // Each call makes a new loader and callback. The current sortField and sortOrder are read
        // at call time, so a tab must set them before calling this.
        new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).loadProducts(itemId, true, true, true,
                sortField, sortOrder, "-1", "-1", new ProductListCallback());
    }

    /** Shows the batch bar while in edit mode and refreshes the rows with the current checks. */
    void updateSelectionViews() {
        // The check header and the batch buttons both follow editMode.
        findViewById(R.id.layout_check).setVisibility(editMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.lot_product_order).setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((CheckBox) findViewById(R.id.check_order_edit)).setChecked(false);
        // The adapter is pointed at whatever map selectedStates holds now. resetCheckState and
        // updateCheckStates replace that map instead of clearing it.
        productAdapter.checkStates = selectedStates;
        productAdapter.notifyDataSetChanged();
    }

    /** Turns the sort arrow half a turn: from down to up when descending, else back. */
    void rotateArrow(View arrow, boolean descending) {
        // Descending turns from 0 to 180 degrees and ascending from 180 to 360, both about the
        // view's centre. Each starts where the other ends.
        RotateAnimation animation = descending
                ? new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Lasts 200 ms, the same as the row option icon's turn in getView.
        animation.setDuration(200);
        animation.setAnimationListener(descending ? new ArrowUpAnimationListener(this, arrow)
                : new ArrowDownAnimationListener(this, arrow));
        arrow.startAnimation(animation);
    }

    /** Hears a page of products; a refresh replaces the list, a further page adds to it. */
    class ProductListCallback implements AsyncQueryTask.ActionCallback<OrderProductMetas> {

        @Override
        public void onBegin() {
            // refreshing and the header spinner are set together here and cleared together in
            // handle.
            refreshing = true;
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, OrderProductMetas result, int count) {
            // The list asks for the next page from its footer, which is loading only then; any
            // other load (a tab, a reload) is a first page.
            boolean more = listView.loadMoreFooter.isFooterLoading();
            // Progress and pull state are cleared before the result is checked, so a failed load
            // still stops the spinner.
            refreshing = false;
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            listView.onRefreshComplete();
            // A null result counts as a failure even without an exception; the message then has
            // nothing after the fail text.
            if (e != null || result == null) {
                showError(getString(R.string.action_fail) + (e != null ? ":" + e.getMessage() : ""));
                // A new load-more listener is set after a failure so the footer can ask again.
                listView.setMore(new LoadMoreListener3(ShopProductListActivity.this));
                return;
            }
            List<OrderProductMeta> items = new ArrayList<OrderProductMeta>();
            // With more, the old items stay in front. For example, 20 loaded rows plus a page of
            // 10 gives 30 rows, while a first page of 10 gives 10.
            if (more) {
                items.addAll(productSource.getItems());
            }
            // A null item list in the result adds nothing, but it still replaces the list on a
            // first page.
            if (result.getItems() != null) {
                items.addAll(result.getItems());
            }
            productSource = new OrderProductMetas(items);
            productList = productSource.getItems();
            // Only an empty or missing page ends paging. Any non-empty page, however short, sets a
            // new load-more listener so the next scroll asks again.
            if (result.getItems() == null || result.getItems().isEmpty()) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new LoadMoreListener3(ShopProductListActivity.this));
            }
            // productList is now a different object, but the adapter reads activity.productList on
            // every call, so a notify is enough.
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list's adapter. Each row is bound by a row copy that shares the activity and the checks
     * and holds that row's view and option icon, which the row's listeners use.
     */
    static class ProductAdapter extends BaseAdapter {
        final ShopProductListActivity activity;
        /**
         * Null for the list's adapter; set for the per-row copies made in getView.
         */
        final ProductAdapter owner;
        /**
         * Shares its map by reference with selectedStates. Replacing one without the other lets
         * them drift apart.
         */
        Map<Integer, Boolean> checkStates;
        /**
         * Set only on row copies; null on the list's adapter.
         */
        View view;
        ImageView optionIcon;

        ProductAdapter(ShopProductListActivity activity) {
            this.activity = activity;
            this.owner = null;
            this.checkStates = ShopProductListActivity.selectedStates;
        }

        /**
         * The row copy constructor reads owner's checkStates at creation, so a map swapped in
         * later is not seen by an older copy.
         */
        ProductAdapter(ProductAdapter owner, View view) {
            this.activity = owner.activity;
            this.owner = owner;
            this.checkStates = owner.checkStates;
            this.view = view;
            this.optionIcon = (ImageView) view.findViewById(R.id.img_product_option);
        }

        /** Every row unchecked. */
        void resetCheckState() {
            // Builds a new map with false for each index from 0 to size minus 1. For example, 3
            // products give {0:false, 1:false, 2:false}.
            Map<Integer, Boolean> states = new HashMap<Integer, Boolean>();
            for (int i = 0; i < activity.productList.size(); i++) {
                states.put(i, false);
            }
            // Sets the static map and the list's adapter, not this copy's field. Nothing is
            // notified here, so the caller must refresh the rows.
            ShopProductListActivity.selectedStates = states;
            activity.productAdapter.checkStates = states;
        }

        /** Takes the given checks and rows; the select-all box follows whether every row is checked. */
        void updateCheckStates(Map<Integer, Boolean> states, List products) {
            ShopProductListActivity.selectedStates = states;
            activity.productAdapter.checkStates = states;
            // Starts true only for a non-empty list, so zero products leave select-all unchecked.
            boolean all = !products.isEmpty();
            for (int i = 0; i < products.size(); i++) {
                // Any null or false entry clears the result. For example, {0:true, 1:null} leaves
                // the box unchecked.
                all &= Boolean.TRUE.equals(states.get(i));
            }
            ((CheckBox) activity.findViewById(R.id.check_order_edit)).setChecked(all);
            activity.productAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.productList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, matching the position keys of the check map.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Every text, visibility and listener below is set again so
            // no value from the row's last product shows through.
            View row = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.item_shop_product, parent, false);
            // A new row copy is made on each bind to carry this row's view to the listeners; it is
            // not stored on the row.
            ProductAdapter holder = new ProductAdapter(this, row);
            OrderProductMeta product = activity.productList.get(position);
            // Positions not yet in the map are added as false, so unboxing the value in setChecked
            // below never meets null.
            if (checkStates.get(position) == null) {
                checkStates.put(position, false);
            }
            ((TextView) row.findViewById(R.id.text_product_name)).setText(product.getName());
            ((TextView) row.findViewById(R.id.text_product_price)).setText(product.getPrice());
            ((TextView) row.findViewById(R.id.text_product_stock)).setText(String.valueOf(product.getStock()));
            ((TextView) row.findViewById(R.id.text_product_top)).setText(product.isProductPin()
                    ? R.string.btn_untop_product_shop : R.string.btn_top_product_shop);
            // The spinner is shown before the load starts; ProductImageLoadCallback is handed the
            // row copy.
            row.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            activity.imageLoader.load(product.getImageId(), 0, 0, (ImageView) row.findViewById(R.id.img_product),
                    new ProductImageLoadCallback(holder));

            CheckBox check = (CheckBox) row.findViewById(R.id.check_product);
            // Check boxes appear only in edit mode.
            check.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
            check.setChecked(checkStates.get(position));
            // The listener gets the position and the productList as it is at bind time.
            check.setOnClickListener(new ProductCheckClickListener(holder, position, activity.productList));

            // Only the same object as selectedProduct shows its options panel and the up icon.
            boolean selected = activity.selectedProduct == product;
            holder.optionIcon.setImageResource(selected ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
            row.findViewById(R.id.layout_product_options).setVisibility(selected ? View.VISIBLE : View.GONE);
            // collapse turns from 180 to 360 degrees and expand from 0 to 180, 200 ms each. Both
            // get a listener bound to this row and product, and the toggle is given both.
            Animation collapse = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            Animation expand = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            collapse.setDuration(200);
            expand.setDuration(200);
            collapse.setAnimationListener(new OptionAnimationListener(holder, product));
            expand.setAnimationListener(new OptionAnimationListener(holder, product));
            holder.optionIcon.setOnClickListener(new OptionToggleClickListener(holder, product, collapse, expand));
            row.findViewById(R.id.btn_product_edit).setOnClickListener(new EditProductClickListener(holder, product));
            row.findViewById(R.id.btn_product_apply_clip).setOnClickListener(new ApplyClipClickListener(holder));
            row.findViewById(R.id.btn_product_recommend).setOnClickListener(new RecommendClickListener(holder));
            // Pinned products get the unpin handler and others the pin handler, matching the label
            // set above.
            row.findViewById(R.id.text_product_top).setOnClickListener(product.isProductPin()
                    ? new UntopItemClickListener(holder) : new TopItemClickListener(holder));
            // Status 0 gets the putaway handler; any other status gets ProductTopClickListener.
            row.findViewById(R.id.text_product_putaway).setOnClickListener(product.getStatus() == 0
                    ? new ProductPutawayClickListener(holder) : new ProductTopClickListener(holder));
            return row;
        }
    }
}
