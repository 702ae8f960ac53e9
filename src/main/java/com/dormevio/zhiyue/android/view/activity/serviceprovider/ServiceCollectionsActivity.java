/*
 * Lists the user's favourited services in a paged list and shows an empty view when there are
 * none. The base class builds the screen from the three layout ids this class returns. onCreate
 * reads the provider id, creates the list adapter with item and load-more callbacks, and fills in
 * the empty view. load(isReload) requests pages through CollectionApi from the shared offset.
 * loadCollections requests by provider instead. Unfavouriting goes through a confirmation dialog
 * whose OK action carries the collection id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;



import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.feed.OrderClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 收藏的服务列表
 */
@NBSInstrumented
public class ServiceCollectionsActivity extends BaseServiceActivity {

    /**
     * This key is written by start() and read in onCreate.
     */
    static String PROVIDER_ID_EXTRA = "PROVIDER_ID";
    OrderClickListener collectionAdapter;
    String providerId;
    ShareChannelManager collectionModel;
    /**
     * Position of the next page request. load(true) resets it to 0, and load(false) requests from
     * its current value.
     */
    int offset = 0;
    private TextView emptyText;
    private Button emptyButton;
    private ImageView emptyIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setHeaderTitle(R.string.service_collections);
        // This is null when the activity is opened without the extra.
        providerId = getIntent().getStringExtra(PROVIDER_ID_EXTRA);

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.llv_asc);
        // The adapter gets the list view, the item layout and two callbacks, each holding this
        // activity. The fourth argument is left null.
        collectionAdapter = new OrderClickListener<>(this, R.layout.item_service_collection, listView, null, new CollectionItemCallback(this), new CollectionLoadMoreCallback(this));
        initEmptyView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets the empty view's text, icon and button, then calls setupEmptyView last, once they are
     * configured.
     */
    private void initEmptyView() {
        emptyText = (TextView) findViewById(R.id.tv_lspn_desc);
        emptyIcon = (ImageView) findViewById(R.id.iv_lspn);
        emptyButton = (Button) findViewById(R.id.bt_lspn);
        emptyText.setText(R.string.text_empty_collections);
        emptyIcon.setImageResource(R.drawable.iv_service_empty_collection);
        // DialogActions handles the empty view's "look" button.
        emptyButton.setOnClickListener(new DialogActions(this));
        emptyButton.setText(R.string.text_empty_look);
        this.setupEmptyView();
    }

    public static void start(Context context, String providerId) {
        Intent intent = new Intent(context, ServiceCollectionsActivity.class);
        intent.putExtra(PROVIDER_ID_EXTRA, providerId);
        context.startActivity(intent);
    }

    final void loadCollections(String providerId) {
        // The result for this provider is delivered to CollectionProviderCallback.
        new CollectionApi(ZhiyueApplication.getInstance()).loadByProvider(providerId, new CollectionProviderCallback(this));
    }

    /**
     * For example, load(true) sets offset to 0 and tells the callback it is a reload. A later
     * load(false) at offset 20 asks for the page starting at 20.
     */
    final void load(boolean isReload) {
        if (isReload) {
            offset = 0;
        }
        new CollectionApi(ZhiyueApplication.getInstance()).loadPage(offset, new CollectionPageCallback(this, isReload));
    }


    final void confirmUnfavor(final String collectionId) {
        // Nothing is removed until the user confirms: OK runs PagedLoadTask with collectionId, and
        // cancel runs UnfavorCancelListener.
        CuttDialog.showConfirmDialog(getActivity(), getLayoutInflater(), getString(R.string.service_confirm_unfavor), null, getString(R.string.btn_ok), new PagedLoadTask(this, collectionId), new UnfavorCancelListener(this));
    }

    /**
     * The base class uses these three ids for the content, empty-state and header layouts.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_collecitons;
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
        // Start and stop are reported to track whether the app is in the foreground.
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
