/*
 * Lists the services published by one provider in a load-more list. start() passes a ProviderMeta
 * and a provider_flag, and onCreate compares the current user id with the provider's
 * app_customer_id to decide isOwner. initTitle, initList and initEmptyView then run in that order.
 * initTitle sets the owner or visitor title, and initList may replace it with "全部服务" when the flag
 * is false. A ShareClickListener, held as serviceAdapter, drives loading, and a result with
 * request code 10 and RESULT_OK reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.service.ShareClickListener;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameBaseActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceListActivity extends FrameBaseActivity {

    private TextView headerTitleView;
    private Button publishButton;// 新增按钮
    private ImageView emptyIconView;
    private TextView emptyDescView;

    /**
     * May be null if the intent has no "provider_meta"; isOwner is then false.
     */
    private ProviderMeta providerMeta;
    /**
     * True only when the logged-in user id matches the provider's app_customer_id. It chooses the
     * title and whether the empty view is set up.
     */
    private boolean isOwner;
    private boolean providerFlag;
    /**
     * Owns loading for the list view; onActivityResult calls reload on it.
     */
    private ShareClickListener serviceAdapter;

    public static void start(Activity from, ProviderMeta providerMeta,
                             boolean providerFlag) {
        Intent intent = new Intent(from, ServiceListActivity.class);
        intent.putExtra("provider_meta", providerMeta);
        intent.putExtra("provider_flag", providerFlag);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        setSwipeBackEnabled(false);
        providerMeta = (ProviderMeta) getIntent().getSerializableExtra("provider_meta");
        String userId = ZhiyueApplication.getInstance().getModel().getUserId();
        // A null providerMeta makes isOwner false without calling StringUtils.equals.
        isOwner = providerMeta != null ? StringUtils.equals(userId, providerMeta.getApp_customer_id()) : false;
        // The order matters: initTitle assigns headerTitleView, which initList writes to.
        initTitle();
        initList();
        initEmptyView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEmptyView() {
        // Only the owner gets the custom empty text, icon and publish button, and only the owner
        // reaches setupEmptyLayout.
        if (isOwner) {
            emptyDescView = (TextView) findViewById(R.id.tv_lspn_desc);
            emptyIconView = (ImageView) findViewById(R.id.iv_lspn);
            publishButton = (Button) findViewById(R.id.bt_lspn);

            if (isOwner) {
                emptyDescView.setText(R.string.service_public_empty);
                emptyIconView.setImageResource(R.drawable.iv_service_public_null);
                publishButton.setOnClickListener(new PublishServiceClickListener(this));
            }
            publishButton.setText(R.string.text_lspn_publish);
            setupEmptyLayout();
        }
    }

    private void initTitle() {

        headerTitleView = (TextView) findViewById(R.id.header_title);
        if (isOwner) {
            headerTitleView.setText("我发布的服务");

        } else {
            headerTitleView.setText("TA发布的服务");
        }

    }

    /**
     * This field initializer runs while the activity is constructed, before onCreate, so it must
     * not depend on views.
     */
    private LoadingView serviceListener = new ServiceListLoadingListener(this);

    private void initList() {
        LoadMoreListView serviceListView = (LoadMoreListView) findViewById(R.id.lv_services);
        serviceAdapter = new ShareClickListener(this, serviceListView, providerMeta, isOwner, serviceListener);
        // Read here rather than in onCreate. A missing extra defaults to false, which shows the
        // "全部服务" title.
        providerFlag = getIntent().getBooleanExtra("provider_flag", false);

        // Overrides the owner or visitor title set by initTitle when the list is not limited to
        // one provider.
        if (!providerFlag) {
            headerTitleView.setText("全部服务");
        }

        serviceAdapter.setProviderFlag(providerFlag);
        serviceAdapter.load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10 with RESULT_OK reloads, and only after initList has built
        // serviceAdapter.
        if (requestCode == 10 && resultCode == RESULT_OK && serviceAdapter != null) {
            serviceAdapter.reload();
        }

    }

    @Override
    protected int getLayoutId() {
        // FrameBaseActivity uses this layout, the empty layout and the header layout below to
        // build the screen.
        return R.layout.activity_service_list;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_service_publish_null;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.in_frame_header_1btn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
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
}
