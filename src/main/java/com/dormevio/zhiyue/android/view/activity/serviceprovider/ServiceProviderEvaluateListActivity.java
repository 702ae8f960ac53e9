/*
 * Shows the list of reviews for one service provider and lets other users open a private chat with
 * that provider. start packs the provider id, user id and user name into the intent, and onCreate
 * reads them back under the same keys before it sets up the header, the contact bar and the list
 * adapter. The adapter gets a ReviewListItemBinder and an EvaluateListRefreshCallback, and both
 * hold this activity. loadEvaluations and loadMoreEvaluations send the first-page and next-page
 * review requests through ServiceApi, and showImages opens an image viewer. The lifecycle
 * overrides wrap each framework call with NBS instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.CallCustomerListener;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ServiceApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class ServiceProviderEvaluateListActivity extends FrameActivity implements View.OnClickListener {

    /**
     * These intent extras are read once in onCreate. providerId selects whose reviews are fetched,
     * while providerUserId and providerUserName name the chat partner.
     */
    private String providerId;
    private String providerUserId;
    private String providerUserName;

    private LoadMoreListView listView;
    CallCustomerListener adapter;
    TextView titleText;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_evaluate_list);
        Intent intent = getIntent();
        providerId = intent.getStringExtra("PROVIDER_ID");
        providerUserId = intent.getStringExtra("PROVIDER_USER_ID");
        providerUserName = intent.getStringExtra("PROVIDER_USER_NAME");

        titleText = (TextView) findViewById(R.id.header_title);
        // This class fills the title format with the literal "0" and writes the title nowhere
        // else. titleText is package-visible, so other classes in the package can update it.
        titleText.setText(String.format(getString(R.string.service_evaluate_title), "0"));
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        listView = (LoadMoreListView) findViewById(R.id.lmlv_lase);
        // When the viewer is the provider, the whole contact bar is hidden and no click listener
        // is attached. Otherwise only the contact button is wired, and the order button inside the
        // bar stays hidden.
        if(StringUtils.equals(providerUserId,ZhiyueApplication.getInstance().getModel().getUserId())){
            findViewById(R.id.ll_lase_btn).setVisibility(View.GONE);
        }else{
            findViewById(R.id.ll_lase_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_lasel_contact).setOnClickListener(this);
            findViewById(R.id.tv_lase_order).setVisibility(View.GONE);
        }
        // This runs after the list view is found, because the list view is passed in along with
        // the item layout, the row binder and the refresh callback.
        adapter = new CallCustomerListener(this, R.layout.item_service_evaluate, listView, null,
                new ReviewListItemBinder(this), new EvaluateListRefreshCallback(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Opens the image viewer at index pos of images and passes the screen width taken from the
     * download manager's display metrics.
     */
    final void showImages(List<String> images, int pos) {
        ImageViewerLauncher.openImages(getActivity(), images, pos,
                ((ZhiyueApplication) getActivity().getApplication()).getDownloadManager().getDisplayMetrics().widthPixels);
    }

    /**
     * This is the first-page request: it passes a leading true flag and a ReviewFirstPageCallback.
     * loadMoreEvaluations below leaves out the flag and uses ReviewPageLoadCallback. Both send
     * providerId with the fixed arguments "0", 0 and "", and each call builds a fresh ServiceApi.
     */
    final void loadEvaluations() {
        ServiceApi api = new ServiceApi(ZhiyueApplication.getInstance());
        api.fetchReviews(true, providerId, "0", 0, "", new ReviewFirstPageCallback(this));

    }

    final void loadMoreEvaluations() {
        ServiceApi api = new ServiceApi(ZhiyueApplication.getInstance());
        api.fetchReviews(providerId, "0", 0, "", new ReviewPageLoadCallback(this));
    }

    /**
     * The extra keys must match the ones onCreate reads. A null argument comes back as null from
     * getStringExtra there.
     */
    public static void start(Context context, String providerId,String providerUserId,String providerUserName) {
        Intent intent = new Intent(context, ServiceProviderEvaluateListActivity.class);
        intent.putExtra("PROVIDER_ID", providerId);
        intent.putExtra("PROVIDER_USER_ID", providerUserId);
        intent.putExtra("PROVIDER_USER_NAME", providerUserName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the contact button has this activity as its click listener. A null or anonymous
        // user gets a login prompt instead of a chat. The self check repeats the onCreate rule,
        // which never wires the button when the viewer is the provider.
        if (v.getId() == R.id.tv_lasel_contact) {
            User localUser = ZhiyueApplication.getInstance().getModel().getUser();
            if (localUser == null || localUser.isAnonymous()) {
                CuttDialog.showLoginPromptDialog(getActivity(), getActivity().getLayoutInflater(), getActivity().getString(R.string.ask_login),
                        getActivity().getString(R.string.action_ask_login), getActivity().getString(R.string.btn_login),
                        true, new VipLoginClickListener(this));
            }else{
                if(!StringUtils.equals(ZhiyueApplication.getInstance().getModel().getUserId(),providerUserId)){
                    ChattingLauncher.startPrivateChatting(this,providerUserName,providerUserId);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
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
