/*
 * Shows the orders of one group purchase, fetched off the main thread by the placed-order list
 * manager and filtered on the device by status. onCreate copies the extras into fields, builds the
 * layout in code and calls load. load's callback rebuilds orders and the adapter's labels in step,
 * so a row's position indexes its order. Tapping a row opens the order's detail screen: with
 * isAction it goes through startForResult, and a RESULT_OK that comes back is handed on to this
 * screen's caller and reloads the whole list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of one group purchase (groupId) received by the shop, those of status only (blank or
 * "-99": all), under the tab's name; whether the group has formed shows under the name. With
 * isAction a row opens the order to act on it, and a change there (RESULT_OK) reloads the list
 * and is handed back; else the order only opens to be seen.
 */
public class OrderGroupProductOrderListActivity extends FrameActivity {

    /**
     * All values travel under literal keys that onCreate reads back by the same strings, so a key
     * changed here must change there too.
     */
    public static void start(Activity activity, String groupId, String status, String tagName,
                             boolean isGroupStatus, boolean isAction, int requestCode) {
        Intent intent = new Intent(activity, OrderGroupProductOrderListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("status", status);
        intent.putExtra("tagName", tagName);
        intent.putExtra("isGroupStatus", isGroupStatus);
        intent.putExtra("isAction", isAction);
        activity.startActivityForResult(intent, requestCode);
    }

    String groupId;
    String status;
    boolean isAction;
    TextView emptyText;
    final List<OrderOrderMeta> orders = new ArrayList<OrderOrderMeta>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        status = intent.getStringExtra("status");
        isAction = intent.getBooleanExtra("isAction", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 8);
        // A missing or blank tag name falls back to the group_buy text.
        title.setText(StringUtils.isNotBlank(intent.getStringExtra("tagName")) ? intent.getStringExtra("tagName")
                : getString(R.string.group_buy));
        root.addView(title);
        emptyText = new TextView(this);
        emptyText.setPadding(24, 8, 24, 8);
        root.addView(emptyText);
        // The formed label is inserted at index 1, between the title and emptyText, so it sits
        // under the name and above the loading or empty text.
        if (intent.getBooleanExtra("isGroupStatus", false)) {
            TextView formed = new TextView(this);
            formed.setPadding(24, 0, 24, 8);
            formed.setText("已成团");
            root.addView(formed, 1);
        }
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into orders because the adapter rows were added in
                // the same order.
                String orderId = orders.get(position).getOrderId();
                if (isAction) {
                    // Only the isAction path uses startForResult. The plain start path is not
                    // followed by any reload here, and "0" is passed in both cases.
                    OrderPlacedDetailActivity.startForResult(getActivity(), orderId, "0", 1);
                } else {
                    OrderPlacedDetailActivity.start(getActivity(), orderId, "0");
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load();
    }

    /**
     * Each call fetches every order of the group again; the status filter is applied only
     * afterwards, in handle.
     */
    void load() {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMetas>() {
            @Override
            public OrderOrderMetas run() throws Exception {
                // Only the user and the group go to the manager; status is not part of the query.
                return model.getOrderManagers().getOrderPlacedListManager().orderGroupOrders(model.getUserId(), groupId);
            }
        }, new AsyncQueryTask.ActionCallback<OrderOrderMetas>() {
            @Override
            public void onBegin() {
                emptyText.setText(R.string.loading);
            }

            @Override
            public void handle(Exception e, OrderOrderMetas result, int count) {
                // An error is only toasted: the lists are still cleared, so a failed load shows no
                // rows and the no_any text.
                if (e != null) {
                    ToastUtils.showException(getActivity(), e);
                }
                orders.clear();
                adapter.clear();
                // A blank status or "-99" keeps every order. Any other value is compared with
                // String.valueOf(order.getStatus()); for example, status "2" keeps only the orders
                // whose status prints as "2".
                boolean all = StringUtils.isBlank(status) || "-99".equals(status);
                if (result != null && result.getItems() != null) {
                    for (OrderOrderMeta order : result.getItems()) {
                        if (all || status.equals(String.valueOf(order.getStatus()))) {
                            orders.add(order);
                            // A row reads buyer, amount with the pay_account_unit text, then the
                            // status message, separated by two spaces. For example, buyer A,
                            // amount 30 and no message give "A  30" plus the unit and two trailing
                            // spaces; a missing buyer gives an empty name.
                            String buyer = order.getBuyer() == null ? "" : order.getBuyer().getName();
                            adapter.add(buyer + "  " + order.getAmount() + getString(R.string.pay_account_unit)
                                    + "  " + (order.getStatusMessage() == null ? "" : order.getStatusMessage()));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                emptyText.setText(orders.isEmpty() ? getString(R.string.no_any) : "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever its requestCode, is passed on to the caller and reloads the list
        // with the same status filter.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            load();
        }
    }
}
