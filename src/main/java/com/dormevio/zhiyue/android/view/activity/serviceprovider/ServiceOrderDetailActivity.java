/*
 * Shows one service order fetched by id and keeps it current. onCreate reads the id and checks for
 * a signed-in user; without one it only shows a login confirmation. load runs OrderTask with
 * OrderDetailLoadCallback, and setData paints whatever orderData holds, choosing the cancel button
 * and QR code by status and starting or stopping polling to match. Polling runs
 * OrderDetailFetchTask on its own thread every three seconds, and onDestroy shuts it down and
 * clears the handler's queue.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One service order: its products, total, address and state. While the order waits for service
 * the screen shows the order's QR code and asks the server every few seconds whether it was
 * scanned; when it was, OrderDetailHandler shows the review dialog and stops asking.
 */
public class ServiceOrderDetailActivity extends FrameActivity {
    static final String EXTRA_ORDER_ID = "orderId";

    String orderId;
    /**
     * Stays null until filled from a load; setData returns early while it is null.
     */
    OrderDetailDataMeta orderData;
    final OrderDetailHandler handler = new OrderDetailHandler(this);
    /**
     * Null until the first startPolling; after stopPolling it is shut down but kept, which
     * startPolling detects with isShutdown.
     */
    ScheduledExecutorService executorService;

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ServiceOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String orderId, int requestCode) {
        Intent intent = new Intent(activity, ServiceOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** From the order list: the list's order type goes along under the list's own key. */
    public static void start(Activity activity, String orderId, int requestCode, String orderType) {
        Intent intent = new Intent(activity, ServiceOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra("order_service_type_key", orderType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
        ((TextView) findViewById(R.id.header_title)).setText("订单详情");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // A missing model counts as anonymous; the method then returns without loading and leaves
        // the next step to the dialog's two listeners.
        if (app.getModel() == null || app.getModel().isUserAnonymous()) {
            CuttDialog.showConfirmDialog(this, "", "请先登录", "取消",
                    new ServiceOrderDetailLoginClickListener(this), new ServiceOrderDetailClickListener(this));
            return;
        }
        load();
    }

    void load() {
        new OrderTask(orderId).setCallback(new OrderDetailLoadCallback(this)).execute();
    }

    /** Shows orderData. */
    void setData() {
        if (orderData == null) {
            return;
        }
        setText(R.id.tv_sod_order_id, orderData.getOrder_id());
        setText(R.id.tv_sod_provider, orderData.getProvider_name());
        setText(R.id.tv_sod_date, orderData.getDate_added());
        // The total is concatenated as it is, e.g. a total of 12.5 shows as ¥12.5.
        setText(R.id.tv_sod_total, "¥" + orderData.getTotal());
        setText(R.id.tv_sod_contact, orderData.getShipping_fullname() + " " + orderData.getShipping_telephone());
        setText(R.id.tv_sod_address, orderData.getShipping_address());
        StringBuilder products = new StringBuilder();
        if (orderData.getProducts() != null) {
            for (ProductMeta product : orderData.getProducts()) {
                // A newline goes before every product except the first, so two products give two
                // lines with no trailing break.
                if (products.length() > 0) {
                    products.append('\n');
                }
                // Each line is the name, two spaces, then ¥ and the price, e.g. a product priced
                // 30 ends in "  ¥30".
                products.append(product.getName()).append("  ¥").append(product.getPrice());
            }
        }
        setText(R.id.tv_sod_products, products.toString());
        MallEnumType.OrderStatus status = MallEnumType.OrderStatus.getOrderStatus(orderData.getOrder_status_id());
        setText(R.id.tv_sod_status, status.getName());

        View cancel = findViewById(R.id.btn_sod_cancel);
        // Cancel is offered only while the order awaits payment or service; in other states it is
        // hidden, though the listener is still attached.
        cancel.setVisibility(status == MallEnumType.OrderStatus.WAIT_PAY
                || status == MallEnumType.OrderStatus.WAIT_SERVICE ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new CancelClick());

        // Only WAIT_SERVICE shows the QR text and keeps polling; any other status clears the text
        // and stops polling.
        boolean waiting = status == MallEnumType.OrderStatus.WAIT_SERVICE;
        setText(R.id.tv_sod_qr_code, waiting ? orderData.getQr_code_info() : "");
        findViewById(R.id.tv_sod_qr_code).setVisibility(waiting ? View.VISIBLE : View.GONE);
        if (waiting) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    void startPolling() {
        // A running executor is left alone, so repeated setData calls while waiting do not stack
        // up pollers.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadScheduledExecutor();
            // The first run comes after 3 s, then each run 3 s after the previous one finishes;
            // with a fixed delay, a slow request pushes later runs back instead of overlapping
            // them.
            executorService.scheduleWithFixedDelay(new OrderDetailFetchTask(this), 3, 3, TimeUnit.SECONDS);
        }
    }

    void stopPolling() {
        if (executorService != null) {
            // shutdownNow interrupts a run in progress and drops pending ones; the field is kept,
            // and startPolling builds a fresh executor when needed.
            executorService.shutdownNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Polling stops first so no more fetches are scheduled for this activity, then queued
        // handler messages are removed; the null token removes all of them.
        stopPolling();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Cancel button listener; it only asks for confirmation, and the confirm and dismiss actions
     * are handled by the two dialog listeners.
     */
    class CancelClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CuttDialog.showConfirmDialog(ServiceOrderDetailActivity.this, "", "确定取消订单？", "取消",
                    new ServiceOrderCancelClickListener(ServiceOrderDetailActivity.this),
                    new ServiceOrderDetailClickListener(ServiceOrderDetailActivity.this));
        }
    }

    /**
     * The query behind load: asks the service account manager for the order by id and leaves the
     * answer in the result holder for the callback.
     */
    class OrderTask extends AsyncQueryTask<OrderDetailMeta> {
        final String id;

        OrderTask(String id) {
            this.id = id;
        }

        @Override
        protected void query(AsyncQueryTask<OrderDetailMeta>.ResultHolder result) throws Exception {
            // getModel() is not null-checked here; onCreate calls load only after confirming that
            // a model exists.
            result.result = ZhiyueApplication.getInstance().getModel().getServiceAccountManager().getOrder(id);
        }
    }
}
