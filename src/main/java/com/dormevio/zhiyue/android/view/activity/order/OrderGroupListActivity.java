/*
 * Lists a shop's group products, fetched off the main thread through the order product manager,
 * and lets the user open one or start a new one. onCreate builds the layout in code, reads itemId
 * from the intent and calls load(false). load's callback rebuilds groupProducts and the adapter's
 * labels in step, so a row's position indexes the product it shows. The shop extras are read back
 * from this screen's intent each time the create button is tapped. A RESULT_OK from a child screen
 * is passed on to this screen's caller and triggers load(true), which clears the manager's
 * products for the item before fetching.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The group products of a shop of the user's: each opens its page; "发起团购" opens the editor of a
 * new group product, whose RESULT_OK reloads the list.
 */
public class OrderGroupListActivity extends FrameActivity {
    /**
     * start writes these keys and onCreate's create button reads them back from getIntent, so a
     * renamed key must change in both places.
     */
    static final String EXTRA_ITEM_ID = "itemId";
    static final String EXTRA_SHOP_IMAGE_ID = "shopImageId";
    static final String EXTRA_SHOP_NAME = "shopName";
    static final String EXTRA_SHOP_SALES = "shopSalesVolume";
    static final String EXTRA_SHOP_SCORE = "shopScore";
    static final String EXTRA_CAN_PAY = "canPay";
    static final String EXTRA_CAN_CASH = "canCash";

    /**
     * The group products of shop itemId (its picture, name, sales, rating and payment ways go to
     * the editor of a new one); orderProductId is not used by the list.
     */
    public static void start(Activity activity, String orderProductId, String itemId, String shopImageId,
                             String shopName, String shopSalesVolume, String shopScore, boolean canPay,
                             boolean canCash, int requestCode) {
        // Only itemId and the shop's details travel as extras; orderProductId is accepted but
        // never put into the intent. The result comes back to the caller under requestCode.
        Intent intent = new Intent(activity, OrderGroupListActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_SHOP_IMAGE_ID, shopImageId);
        intent.putExtra(EXTRA_SHOP_NAME, shopName);
        intent.putExtra(EXTRA_SHOP_SALES, shopSalesVolume);
        intent.putExtra(EXTRA_SHOP_SCORE, shopScore);
        intent.putExtra(EXTRA_CAN_PAY, canPay);
        intent.putExtra(EXTRA_CAN_CASH, canCash);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes every argument through to start unchanged.
     */
    public static void startGroupList(Activity activity, String orderProductId, String itemId, String shopImageId,
                                      String shopName, String shopSalesVolume, String shopScore, boolean canPay,
                                      boolean canCash, int requestCode) {
        start(activity, orderProductId, itemId, shopImageId, shopName, shopSalesVolume, shopScore, canPay, canCash,
                requestCode);
    }

    /**
     * Set once in onCreate; it is the shop that both load and the refresh clear work on.
     */
    String itemId;
    ListView listView;
    TextView emptyText;
    /**
     * Parallel to the adapter: the adapter's row i is the label of groupProducts.get(i). Both are
     * cleared and refilled together in load's handle, and the click listener depends on that.
     */
    final List<OrderProductMeta> groupProducts = new ArrayList<OrderProductMeta>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(R.string.group_buy));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        Button create = new Button(this);
        create.setText(getString(R.string.shop_group_create_text));
        // The shop's picture, name, sales and rating are read from this screen's own intent at tap
        // time, and both payment flags fall back to false when their extras are missing.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                OrderProductDetailEditActivity.startForEdit(getActivity(), null, itemId,
                        intent.getStringExtra(EXTRA_SHOP_IMAGE_ID), intent.getStringExtra(EXTRA_SHOP_NAME),
                        intent.getStringExtra(EXTRA_SHOP_SALES), intent.getStringExtra(EXTRA_SHOP_SCORE),
                        intent.getBooleanExtra(EXTRA_CAN_PAY, false), intent.getBooleanExtra(EXTRA_CAN_CASH, false),
                        true, 1);
            }
        });
        root.addView(create);
        emptyText = new TextView(this);
        emptyText.setPadding(24, 24, 24, 24);
        root.addView(emptyText);
        listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into groupProducts because the rows were added in the
                // same order. The two booleans passed to the info screen are fixed for every row.
                OrderProductDetailInfoActivity.start(getActivity(), groupProducts.get(position).getId(), true, false);
            }
        });
        // A height of 0 with weight 1 lets the list take all the space left under the title, the
        // button and the empty text.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The first load passes false, so the manager's products for itemId are not cleared before
        // fetching.
        load(false);
    }

    /** Loads the shop's products (again with refresh) and shows its group products. */
    void load(final boolean refresh) {
        // The model is taken here on the main thread and captured by the query, whose run executes
        // off it.
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderProductMetas>() {
            @Override
            public OrderProductMetas run() throws Exception {
                // Only the reload after a child's RESULT_OK takes this branch.
                if (refresh) {
                    model.getOrderManagers().getOrderProductManager().clear(itemId);
                }
                return model.getOrderManagers().getOrderProductManager().loadNew(model.getUserId(), itemId, false,
                        null, null, null, null, null);
            }
        }, new AsyncQueryTask.ActionCallback<OrderProductMetas>() {
            @Override
            public void onBegin() {
                // The loading text stays until handle replaces it with the empty text or with
                // nothing.
                emptyText.setText(R.string.loading);
            }

            @Override
            public void handle(Exception e, OrderProductMetas products, int count) {
                // An error is only toasted and handling goes on: both lists are still cleared, so
                // a failed load shows no rows and the no_any text.
                if (e != null) {
                    ToastUtils.showException(getActivity(), e);
                }
                groupProducts.clear();
                adapter.clear();
                if (products != null && products.getItems() != null) {
                    for (OrderProductMeta product : products.getItems()) {
                        // Only group products are kept. For example, five products of which two
                        // are group products give two rows, each labelled with the name, two
                        // spaces, and the group price formatted through order_shop_amount.
                        if (product.getProductTypeGroup()) {
                            groupProducts.add(product);
                            adapter.add(product.getName() + "  " + String.format(
                                    getString(R.string.order_shop_amount), product.getGroupPrice()));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The text is blanked when at least one row is shown.
                emptyText.setText(groupProducts.isEmpty() ? getString(R.string.no_any) : "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever its requestCode, is handed on to this screen's caller and
        // reloads with the cache cleared. Other results leave the list as it is.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            load(true);
        }
    }
}
