/*
 * Lets the user write a recommendation reason for one product and publish it. initView sets the
 * header title and publish button text, limits the editor to 200 with a count view, and attaches
 * the back and publish listeners. finish is overridden: with blank text it closes through back(),
 * otherwise it first asks for confirmation in a dialog. Publishing goes through AccountInfoLoader,
 * and ProductRecommendHandler receives the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ProductRecommendActivity extends FrameActivityBase {
    TextView headerTitle;
    Button submitButton;
    ImageButton backButton;
    AutoHideSoftInputEditView editView;
    TextView textCountView;
    boolean isSubmitted;
    String productId;
    /** The screen's sliding menu, seen as a panel that may be open. */
    final Panel panel = new Panel();

    /**
     * Both methods accept a null slidingMenu: isOpen then returns false and toggle does nothing.
     */
    class Panel {
        boolean isOpen() {
            return slidingMenu != null && slidingMenu.isMenuShowing();
        }

        void toggle() {
            if (slidingMenu != null) {
                slidingMenu.toggle();
            }
        }
    }

    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductRecommendActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_recommend);
        setNeedsPop(true);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        headerTitle = (TextView) findViewById(R.id.header_title);
        submitButton = (Button) findViewById(R.id.btn_header_right_0);
        backButton = (ImageButton) findViewById(R.id.btn_header_left);
        editView = (AutoHideSoftInputEditView) findViewById(R.id.edit_product_recommend);
        textCountView = (TextView) findViewById(R.id.tv_product_recommend_textnum_limt);
        // Ties editView to textCountView with a limit of 200, using the activity as context.
        KeyboardUtils2.bindTextLimit((TextView) editView, textCountView, 200, (Context) getActivity());
        headerTitle.setText("推荐理由");
        submitButton.setText("发布");
        // Read from the productId extra that start() writes.
        productId = getIntent().getStringExtra("productId");

        backButton.setOnClickListener(new CloseClickListener(this));

        submitButton.setOnClickListener(new SubmitRecommendClickListener(this));
    }
    /**
     * 发布 推荐理由
     * @param productId
     * @param textRecommend
     */
    final void submitRecommend(String productId, String textRecommend) {
        // Sends the recommendation text for this product; the result goes to
        // ProductRecommendHandler.
        new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).submit(productId, textRecommend, new ProductRecommendHandler(this));
    }

    /**
     * Blank text closes the screen at once. Otherwise a dialog asks whether to give up the
     * recommendation, with BackClickListener on its yes button and ToggleClickListener on its no
     * button.
     */
    @Override
    public void finish() {
        if (StringUtils.isBlank(editView.getText().toString()))
            back();
        else
            CuttDialog.showSimpleDialog(getActivity(), LayoutInflater.from(getActivity()), "是否放弃推荐", null, "是", "否", false, new BackClickListener(this), new ToggleClickListener(this));
    }

    /**
     * Calls the superclass finish directly and skips the confirmation check above, so it is the
     * path to use once leaving is decided.
     */
    final void back() {
        super.finish();
    }

    /**
     * This and the following lifecycle overrides only add performance-instrumentation hooks around
     * the superclass calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
