/*
 * Lists service orders of one of two kinds, chosen by the intent's type: orders received when the
 * type is "order_service_type_my_order_receive", and the user's own orders otherwise. onCreate
 * reads that type first because initHeader, initEmptyView and onActivityResult all branch on it,
 * and initHeader also sends the first load through an OrderListHelper. Row buttons carry their
 * order as a view tag and route through onClick to the payment, evaluation and QR screens. Those
 * screens report back through onActivityResult, which reloads the list with the refresh call that
 * matches the type. Every network call builds a fresh CollectionApi and passes orderFilter.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.OrderListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.QrParseUtil;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.helper.OrderListHelper;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 服务订单管理
 */
@NBSInstrumented
public class ServiceOrderListActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * List that the adapter fills; showContent and showEmpty swap it with the inherited emptyView.
     */
    LoadMoreListView orderListView;
    OrderListAdapter orderListController;
    /**
     * Order kind read from the "order_service_type_key" extra. Only
     * "order_service_type_my_order_receive" is tested for, so any other value, null included,
     * takes the default branch.
     */
    String type;
    int emptyTextColorRes = R.color.admin_post_field_name;

    private FrameLayout containerLayout;

    private TextView emptyDescText;
    private ImageView emptyImage;
    private Button emptyButton;

    /**
     * Filter sent with every load and refresh call; nothing in this class changes it.
     */
    String orderFilter = "normal";

    /**
     * Created in initHeader with a callback bound to this activity; its load(true, null) makes the
     * first request.
     */
    OrderListHelper orderLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Must run before the init calls below, which branch on type.
        type = getIntent().getStringExtra("order_service_type_key");

        orderListView = (LoadMoreListView) findViewById(R.id.lmlv_lsol);

        initHeader();
        initAdapter();
        initEmptyView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * showContent and showEmpty keep exactly one of the list and the placeholder visible.
     */
    @Override
    public void showContent() {
        orderListView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        orderListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the placeholder shown for an empty list and adds it to the list's container frame.
     */
    private void initEmptyView() {
        containerLayout = (FrameLayout) findViewById(R.id.fl_lsol_container);
        emptyView = View.inflate(this, R.layout.layout_service_publish_null, null);
        emptyView.setVisibility(View.GONE);
        // Hides the placeholder's action button; the listener and label set below are still
        // attached to it.
        emptyView.findViewById(R.id.bt_lspn).setVisibility(View.GONE);
        // The view is attached before the lookups below because they use the activity's
        // findViewById, which only searches views already in the window's hierarchy.
        containerLayout.addView(emptyView);

        if (emptyView != null) {
            emptyDescText = (TextView) findViewById(R.id.tv_lspn_desc);
            emptyImage = (ImageView) findViewById(R.id.iv_lspn);
            emptyButton = (Button) findViewById(R.id.bt_lspn);

            if (emptyDescText != null) {
                // Receiving orders get the pay image and text; every other type gets the buy ones.
                if ("order_service_type_my_order_receive".equals(type)) {
                    emptyImage.setImageResource(R.drawable.iv_service_empty_pay);
                    emptyDescText.setText(R.string.service_empty_pay);
                } else {
                    emptyImage.setImageResource(R.drawable.iv_service_empty_buy);
                    emptyDescText.setText(R.string.service_empty_buy);
                }
                emptyDescText.setText("无相关服务");
                emptyButton.setOnClickListener(new ServiceOrderListClickListener(this));
                emptyButton.setText(R.string.text_empty_look);
            }

            // Starts with the list visible and the placeholder hidden.
            this.showContent();
        }
    }

    @Override
    protected int getBaseLayout() {
        return super.getBaseLayout();
    }

    /**
     * Opens the list for orderType, which onCreate reads back under the same extra key.
     */
    public static void start(Activity context, String orderType) {
        Intent i = new Intent(context, ServiceOrderListActivity.class);
        i.putExtra("order_service_type_key", orderType);
        context.startActivity(i);
    }

    /**
     * Rows use item_service_order_list; the row binder and ConfirmClickListener are both given
     * this activity.
     */
    private void initAdapter() {
        orderListController = new OrderListAdapter<>(this, R.layout.item_service_order_list, orderListView, null,
                new ServiceOrderListItemBinder(this), new ConfirmClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 103, 102 and 101 match the payment, evaluation and QR launches in onClick; 100 is
        // not started from this class. Each reload uses refreshOrdersPage for received orders and
        // refreshOrders otherwise.
        switch (requestCode) {

            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    if ("order_service_type_my_order_receive".equals(type))
                        refreshOrdersPage(false);
                    else
                        refreshOrders(false);
                }
                break;

            case 101:
                // Unlike the other cases, this one compares resultCode with 101 rather than
                // RESULT_OK, so the scan screen must return 101 for the list to reload.
                if (resultCode == 101) {
                    if ("order_service_type_my_order_receive".equals(type))
                        refreshOrdersPage(false);
                    else
                        refreshOrders(false);
                }
                break;

            // 评价、支付
            case 102:
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    if ("order_service_type_my_order_receive".equals(type))
                        refreshOrdersPage(false);
                    else
                        refreshOrders(false);
                }
                break;
        }
    }

    /**
     * Loads the first page for orderFilter and hands the result to a ClearTextClickListener bound
     * to this activity.
     */
    final void loadOrderList() {
        CollectionApi api = new CollectionApi(ZhiyueApplication.getInstance());
        api.loadOrders(orderFilter, new ClearTextClickListener(this));
    }

    /**
     * Requests the next page with the same filter and hands the result to a ColorTextWatcher bound
     * to this activity.
     */
    final void loadMoreOrders() {
        CollectionApi api = new CollectionApi(ZhiyueApplication.getInstance());
        api.loadMoreOrders(orderFilter, new ColorTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bt_isol_cancle:// 取消订单
                onCancelOrder(v);
                break;

            case R.id.bt_isol_pay:// 前往支付

                // One button serves three actions. Its current label, compared with the string
                // resources, picks the screen, and its tag holds the row's order; a label matching
                // none of the three does nothing.
                Button button = (Button) v;
                OrderDetailDataMeta tag = (OrderDetailDataMeta) button.getTag();
                if (getString(R.string.product_payed_volume_title).equals(button.getText().toString())) {
                    // The total becomes the payment text by concatenation, e.g. 30 gives "30".
                    // Request code 103 brings the reload in onActivityResult.
                    ServicePaymentPatternActivity.startForResult(this, tag.getOrder_id(), tag.getTotal() + "", 103);
                } else if (getString(R.string.service_evaluate).equals(button.getText().toString())) {
                    ServiceEvaluteActivity.start(this, tag, 102);
                } else if (getString(R.string.service_haven_done).equals(button.getText().toString())) {
                    // Opens the QR scanner with two empty values and a source key; its result
                    // comes back as request 101.
                    QrParseUtil.startForResult(ServiceOrderListActivity.this, "", "", "key_from_order_list", 101);
                }
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Asks for confirmation first; the confirm listener carries the row's order, taken from the
     * button tag.
     */
    private void onCancelOrder(View v) {
        OrderDetailDataMeta item = (OrderDetailDataMeta) v.getTag();
        CuttDialog.show(getActivity(), getLayoutInflater(), "确定取消订单？", null, getString(R.string.btn_ok),
                new DismissClickListenerB(this, item), new DismissClickListenerC(this));
    }

    /**
     * Reloads orders for orderFilter through refreshMyOrders with true and hands the result to a
     * DialogConfirmClickListener.
     */
    final void refreshOrders(boolean flag) {
        CollectionApi api = new CollectionApi(ZhiyueApplication.getInstance());
        api.refreshMyOrders(true, orderFilter, new DialogConfirmClickListener(this));
    }

    /**
     * Counterpart for received orders: calls refreshReceivedOrders and hands the result to a
     * DismissOnlyClickListener.
     */
    final void refreshOrdersPage(boolean flag) {
        CollectionApi api = new CollectionApi(ZhiyueApplication.getInstance());
        api.refreshReceivedOrders(true, orderFilter, new DismissOnlyClickListener(this));
    }

    /**
     * Creates the loader and sets the title before the first request. INVISIBLE hides the right
     * header button but keeps its space in the layout.
     */
    private void initHeader() {

        this.orderLoader = new OrderListHelper(getActivity(), new ServiceOrderListLoadCallback(this));

        findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
        if ("order_service_type_my_order_receive".equals(type))
            setHeaderTitle(R.string.my_sell_service_order, 0, 0);
        else
            setHeaderTitle(R.string.my_service_order, 0, 0);

        orderLoader.load(true, null);
    }

    /**
     * getContentLayout and getHeaderLayout give the base activity the list layout and the
     * two-button header it builds the screen from.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.layout_service_order_list;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.in_frame_header_2btn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Monitoring calls wrap super here and in the lifecycle callbacks below, so the agent can time
     * the base class's work.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
