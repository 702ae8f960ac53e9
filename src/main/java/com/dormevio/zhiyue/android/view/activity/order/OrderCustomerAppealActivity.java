/*
 * Lets the user file an appeal against one order: it shows the order number, creation time,
 * payment method and product list, and takes a reason text of at most 100 characters. onCreate
 * looks the order up by type and id in the locally held placed-order list. If it is found,
 * initView fills the screen; otherwise loadOrder fetches it through AccountInfoLoader and onCreate
 * does not run initView. AppealResultCallback handles a submission's progress and outcome: it
 * disables the send button when the request begins, re-enables it with an error message on
 * failure, and closes the screen on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

@NBSInstrumented
public class OrderCustomerAppealActivity extends FrameActivity {

    /**
     * Id of the order under appeal; taken from the start intent.
     */
    String orderId;
    TextView reasonHint;

    /**
     * Passed together with orderId to the local order lookup.
     */
    String type;

    /**
     * Set in onCreate from the local list; initView and showProducts dereference it, so it must be
     * non-null before either runs.
     */
    OrderOrderMeta order;

    /**
     * Started for a result; every close reports RESULT_OK through the overridden finish.
     */
    public static void start(Activity activity, String orderId, String type, int requestCode) {
        Intent intent = new Intent(activity, OrderCustomerAppealActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order_custormer_appeal);
        super.initDefaultFrame();
        // Sets the sliding menu to respond only to touches at the screen margin.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.order_customer_appeal_title);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        type = intent.getStringExtra("type");

        order = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers().getOrderPlacedListManager().findOrder(type, orderId);
        // With no local order, loading starts and onCreate returns without building the view,
        // since initView needs order to be set.
        if (order == null) {
            loadOrder();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            initView();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    /**
     * Returns an empty intent, which the success path sends with RESULT_OK.
     */
    public Intent createResultIntent() {
        return new Intent();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 初始化UI
     */
    final void initView() {
        View orderNumber = findViewById(R.id.order_id_number);
        View orderCreate = findViewById(R.id.order_create_time);
        View payWay = findViewById(R.id.order_pay_way);
        // The reason field and its hint view are bound together below with a 100-character limit.
        EditText appealContent = (EditText) findViewById(R.id.text_appeal_reason);
        reasonHint = (TextView) findViewById(R.id.text_appeal_reasion_hint);

        //订单信息
        ((TextView) orderNumber.findViewById(R.id.menu_name)).setText(R.string.order_number);
        ((TextView) orderNumber.findViewById(R.id.menu_content)).setText(order.getOrderId());
        ((TextView) orderCreate.findViewById(R.id.menu_name)).setText(R.string.order_time);
        ((TextView) orderCreate.findViewById(R.id.menu_content)).setText(
                DateUtils.format(order.getCreateTime()));
        ((TextView) payWay.findViewById(R.id.menu_name)).setText(R.string.order_pay_way);
        // Payment type 1 shows the online label; any other value shows the offline label.
        if(1 == order.getPay().getType()) {
            ((TextView) payWay.findViewById(R.id.menu_content)).setText(R.string.order_pay_online);
        }else{
            ((TextView) payWay.findViewById(R.id.menu_content)).setText(R.string.order_pay_offline);
        }
        ((TextView) payWay.findViewById(R.id.menu_content)).setTextColor(getResources().getColor(R.color.iOS7_d0));
        //事务说明
        KeyboardUtils2.bindInputLimit(appealContent, reasonHint, 100, this);

        // Both listeners are given this activity; the send listener also gets the reason field to
        // read the text from.
        findViewById(R.id.lay_body).setOnTouchListener(new OrderAppealTouchListener(this));
        findViewById(R.id.btn_send).setOnClickListener(new AppealSubmitClickListener(this, appealContent));
        // Product rows are added last, after the order rows are filled.
        showProducts();
    }

    /**
     * 远程加载订单信息
     */
    private void loadOrder() {
        AccountInfoLoader loader = new AccountInfoLoader(
                ((ZhiyueApplication) getApplication()).getModel());
        // The fetched order goes to OrderLoadCallback3, which is given this activity.
        loader.loadOrder(orderId, new OrderLoadCallback3(this));
    }

    /**
     * 显示订单内商品项
     */
    private void showProducts() {
        List<OrderProductCountMeta> ordProducts = order.getProducts();
        // A null product list returns before the count and total views are set, so they and the
        // list keep their layout defaults.
        if (ordProducts == null) {
            return;
        }
        int productNum = 0;
        Double sumPrice = new Double(0);
        // Each product adds a row and adds its count, and its count times its price, to the sums;
        // for example two at 3.5 and one at 10.0 give "3件商品" and a total formatted to two decimals
        // as "17.00元".
        for (int i = 0; i < ordProducts.size(); i++) {
            OrderProductCountMeta ordProduct = ordProducts.get(i);
            addProductView(ordProduct, ordProduct.getNum());
            productNum += ordProduct.getNum();
            sumPrice += ordProduct.getNum() * ordProduct.getDoublePrice();
        }
        ((TextView) findViewById(R.id.order_list_count)).setText(productNum + "件商品");
        ((TextView) findViewById(R.id.order_all_price)).setText(String.format("%.2f", sumPrice) + "元");
        // The list becomes visible only when the summed count is non-zero, so rows whose counts
        // sum to zero stay hidden.
        if (productNum != 0) {
            findViewById(R.id.order_detail_list).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载缩略图
     */
    private void loadImage(ImageView imageView, String url, int requestWidth, int requestHeight) {
        // Empty URLs are skipped, leaving the image view as it was.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The URL is rebuilt to ask for an image of the given pixel size before it is handed to
        // the app's image cache.
        url = ImageUrlBuilder.buildUrl(url, requestWidth, requestHeight);

        ((ZhiyueApplication) getApplication()).getImageCache().displayImage(url, imageView,
                new AppealImageLoadCallback(this));
    }


    /**
     * 添加订单商品项
     */
    private void addProductView(OrderProductCountMeta ordProduct, Integer productNum) {
        // Inflated without a parent, so layout params are set explicitly before the row is added
        // to the list.
        View viewOrder = getLayoutInflater().inflate(R.layout.order_detail_shop_item, null);
        ((TextView) viewOrder.findViewById(R.id.order_commodity_name)).setText(ordProduct.getName());
        ((TextView) viewOrder.findViewById(R.id.order_commodity_price)).setText(ordProduct.getPrice() + "元");
        ((TextView) viewOrder.findViewById(R.id.order_commodity_count)).setText("×" + productNum.toString());
        // 50 dp in pixels from the app's display density; at density 2.0 this is 100 px, used for
        // both width and height.
        int size = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        String[] url = ordProduct.getImages();
        // Only the first image is used; a missing array, an empty array or an empty first URL
        // shows the no-image placeholder instead.
        if (url == null || url.length == 0 || StringUtils.isEmpty(url[0])) {
            viewOrder.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
        } else {
            loadImage((ImageView) viewOrder.findViewById(R.id.img_order_commodity_item),
                    url[0], size, size);
        }
        // The divider is shown on every row except the first, judged by whether the list already
        // has children before this row is added.
        if (((LinearLayout) findViewById(R.id.order_detail_list)).getChildCount() != 0) {
            viewOrder.findViewById(R.id.line_product).setVisibility(View.VISIBLE);
        } else {
            viewOrder.findViewById(R.id.line_product).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp bottom margin separates consecutive rows.
        layoutParams.setMargins(0, 0, 0, dpToPx(10));
        viewOrder.setLayoutParams(layoutParams);
        ((LinearLayout) findViewById(R.id.order_detail_list)).addView(viewOrder);
    }

    /**
     * dp转换为px
     */
    private int dpToPx(int dp) {
        // Converts with the resources' display metrics and truncates; at density 1.5, 10 dp gives
        // 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 处理诉讼结果信息
     */
    class AppealResultCallback implements AsyncQueryTask.ActionCallback {

        public void handleResult(Exception e, ActionMessage result, int param) {
            // Failure means an exception, a null result or a non-zero code. The button is
            // re-enabled so the appeal can be sent again, and the message joins the failure text
            // with whichever of the exception and result messages exist.
            if (e != null || result == null || result.getCode() != 0) {
                findViewById(R.id.btn_send).setEnabled(true);
                showMessage(getString(R.string.order_failed_back_text)
                        + ":" + (e != null ? e.getMessage() : "")
                        + (result != null ? result.getMessage() : ""));
            } else {
                // On success the result intent is set and the screen closes; the overridden finish
                // then sets RESULT_OK once more.
                showMessage(getString(R.string.order_appeal_succeed));
                Intent resultIntent = createResultIntent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }

        @Override
        public void handle(Exception e, Object result, int param) {
            // The untyped result is cast to ActionMessage before the shared handling.
            handleResult(e, (ActionMessage) result, param);
        }

        @Override
        public void onBegin() {
            // Disables the send button when the request begins, so the appeal cannot be sent again
            // until handleResult runs.
            findViewById(R.id.btn_send).setEnabled(false);
        }

    }

    @Override
    public void finish() {
        // Every close, including leaving without sending, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only bitmaps inside the product list are recycled.
        View viewRoot = findViewById(R.id.order_detail_list);
        BitmapRecycler.recycleBitmaps(viewRoot);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
