/*
 * Shows the evaluations left for one product, with a bottom bar for contacting or ordering from
 * its provider. start() launches only when both the product and the provider are non-null, and
 * onCreate reads both from the intent without further checks. If the current user is the
 * provider's own customer account, the bar is hidden. Otherwise its contact, order and phone views
 * are wired to onClick. Loading and refreshing go through ServiceApi with the product id and fixed
 * arguments. Each result is handed to its own callback, and every callback holds this activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.CallCustomerListener;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.ServiceApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 服务商评价
 */
@NBSInstrumented
public class ServiceEvaluateListActivity extends FrameActivity implements View.OnClickListener {

    TextView titleView;
    private LinearLayout bottomLayout;

    /**
     * The header progress bar, kept package-visible alongside titleView.
     */
    ProgressBar progressBar;

    /**
     * Non-null when the activity is opened through start(). Its ids are used for loading,
     * ordering, call records and the contact report.
     */
    ProductMeta productMeta;

    /**
     * Non-null when the activity is opened through start(). onCreate reads it at once with no null
     * check.
     */
    private ProviderMeta providerMeta;

    private LoadMoreListView listView;


    CallCustomerListener evaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_evaluate_list);
        Intent intent = getIntent();
        productMeta = (ProductMeta) intent.getSerializableExtra("evaluate_product");
        providerMeta = (ProviderMeta) intent.getSerializableExtra("evaluate_provider");

        titleView = (TextView) findViewById(R.id.header_title);
        // The title starts with a count of "0", formatted into service_evaluate_title.
        titleView.setText(String.format(getString(R.string.service_evaluate_title), "0"));
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        listView = (LoadMoreListView) findViewById(R.id.lmlv_lase);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_lase_btn);
        // When the provider's customer id equals the current user id, the viewer is the provider.
        // The bar is then hidden and none of the three click listeners are attached.
        if (StringUtils.equals(providerMeta.getApp_customer_id(), ZhiyueApplication.getInstance().getModel().getUserId())) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // The phone view is made visible only for other viewers.
            findViewById(R.id.tv_lasel_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_lasel_phone).setOnClickListener(this);
            bottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_lase_contact).setOnClickListener(this);
            findViewById(R.id.tv_lase_order).setOnClickListener(this);
        }

        // The adapter is built after listView has been found, with item and load-more callbacks.
        evaluateAdapter = new CallCustomerListener<>(this, R.layout.item_service_evaluate, listView, null, new EvaluateItemCallback(this), new EvaluateLoadMoreCallback(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void showImages(List<String> images, int currentIndex) {
        // Opens the viewer at currentIndex, passing the screen width in pixels from the download
        // manager's display metrics.
        ImageViewerLauncher.show(getActivity(), images, currentIndex, ((ZhiyueApplication) getActivity().getApplication()).getDownloadManager().getDisplayMetrics().widthPixels);
    }

    final void loadEvaluates() {
        // Uses the same arguments as reloadEvaluates, but calls loadEvaluations with a leading
        // true. The result goes to EvaluateLoadCallback.
        new ServiceApi(ZhiyueApplication.getInstance()).loadEvaluations(true, productMeta.getProduct_id(), "0", 1, "", new EvaluateLoadCallback(this));
    }

    final void reloadEvaluates() {
        // Calls refreshEvaluations, and the result goes to EvaluateReloadCallback.
        new ServiceApi(ZhiyueApplication.getInstance()).refreshEvaluations(productMeta.getProduct_id(), "0", 1, "", new EvaluateReloadCallback(this));
    }

    public static void start(Context context, ProductMeta product, ProviderMeta provider) {
        Intent intent = new Intent(context, ServiceEvaluateListActivity.class);
        // If either argument is null, nothing is started and no error is raised.
        if (product != null) {
            intent.putExtra("evaluate_product", product);
            if (provider != null) {
                intent.putExtra("evaluate_provider", provider);
                context.startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_lase_contact:
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                // Chat needs a logged-in, non-anonymous user. Anyone else sees a login prompt
                // handled by LoginConfirmListener.
                if (user != null && !user.isAnonymous()) {
                    ChattingLauncher.startPrivateChatting(getActivity(), providerMeta.getName(), providerMeta.getApp_customer_id());
                } else {
                    CuttDialog.showAlertDialog(getActivity(), getActivity().getLayoutInflater(), getActivity().getString(R.string.ask_login), getActivity().getString(R.string.action_ask_login), getActivity().getString(R.string.btn_login), true, new LoginConfirmListener(this));
                }
                break;
            case R.id.tv_lase_order:
                user = ZhiyueApplication.getInstance().getModel().getUser();
                // There are three outcomes. No user or an anonymous user goes to login, tagged
                // CALLSERVICEORDER with the product id. A logged-in user who is not bound goes to
                // phone binding. A bound user goes to order confirmation.
                if (user != null && !user.isAnonymous()) {
                    if (!user.isBinded()) {
                        VipBindPhoneActivity.start(getActivity(), null, "bind");
                    } else {
                        ServiceOrderConfirmActivity.start(getActivity(), productMeta, providerMeta);
                    }
                } else {
                    VipLoginActivity.launchWithEntry(getActivity(), TrackingHelper.StatConstants.ActionType.CALLSERVICEORDER, productMeta.getProduct_id());
                }
                break;

            case R.id.tv_lasel_phone:
                // With no detail entries, the handler breaks out before anything is called or
                // reported.
                if (providerMeta == null || providerMeta.getDetail() == null || providerMeta.getDetail().size() <= 0) {
                    break;
                }
                // Only the first detail entry's numbers are used.
                final String mobile = providerMeta.getDetail().get(0).getTelephone();
                final String telephone = providerMeta.getDetail().get(0).getLandline();
                // With both numbers present, a chooser dialog is shown and PhoneChooseListener
                // gets both. With one present, it is dialled directly and the call is recorded
                // against the product. For example, an empty mobile and a non-empty landline take
                // the landline branch.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(telephone)) {
                    CuttDialog.createPhoneDialog(this, mobile, telephone, new PhoneChooseListener(this, mobile, telephone)).show();
                } else {
                    if (!TextUtils.isEmpty(mobile)) {
                        CallHelper.call(ZhiyueApplication.getInstance().getModel(), getActivity(), mobile);
                        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(mobile, productMeta.getProduct_id());
                    } else if (!TextUtils.isEmpty(telephone)) {
                        CallHelper.call(ZhiyueApplication.getInstance().getModel(), getActivity(), telephone);
                        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(telephone, productMeta.getProduct_id());
                    }
                }
                // The contact is reported once any detail entry exists. This happens even when
                // both numbers are empty, and right after the chooser opens, before a choice is
                // made.
                new ServiceApi(ZhiyueApplication.getInstance()).reportProviderContact(productMeta.getProvider_id(), null);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the monitoring agent, then handles it as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket the super calls so the agent can time each step.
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
        // Start and stop are reported so the agent can track whether the app is in the foreground.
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
