/*
 * Drives the contribution message list. The constructor wires the adapter, header tap and
 * pull-to-refresh, builds the shared loadCallback, and starts the first ContribLoadTask. Every
 * load, whether first, pulled or load-more, reports to that one callback, which calls
 * showMessages. showMessages regroups the messages through MessageList, gives them to the adapter
 * and resets the footer, which offers a new LoadMoreHandler only while contribManagers reports
 * more messages.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ContribLoadTask;
import com.dormevio.zhiyue.android.view.widget.RefreshWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MessageListController {

    final RefreshWrapper swipeHeader;
    final LoadMoreListView listView;
    final Context context;

    private final ClipSpinnerAdapter adapter;
    final ContribManagers contribManagers;

    /**
     * Built once and shared by every load task, so all loads feed the same result handling.
     */
    ContribLoadTask.LoadListener loadCallback;

    public MessageListController(Activity activity, boolean autoRefresh, LoadMoreListView listView, RefreshWrapper swipeHeader, ZhiyueModel model, ImageLoader imageWorker, MessageCallbacks callbacks) {

        this.context = activity;
        this.listView = listView;
        contribManagers = model.getContribManagers();

        this.swipeHeader = swipeHeader;
        // Runs before any data exists, so the list starts in its no-data state.
        updateFooter(null);
        this.swipeHeader.setOnClickListener(new HeaderRefreshClickListener(this, swipeHeader, listView));

        adapter = new ClipSpinnerAdapter(activity, activity.getLayoutInflater(), imageWorker);
        adapter.setCallbacks(callbacks);
        this.listView.setAdapter(adapter);
        this.listView.setOnRefreshListener(refreshListener);

        // Must be set before the first task is created, because that task and every later one
        // report to it.
        loadCallback = buildLoadCallback(model.getAppCountsManager());
        // autoRefresh true fetches remotely; false tries local data first.
        new ContribLoadTask(autoRefresh ? ApiClient.CacheStrategy.REMOTE : ApiClient.CacheStrategy.LOCAL_FIRST, false, contribManagers, loadCallback).execute();

    }

    /**
     * Redraws from whatever the manager holds after clearing, so the adapter and footer reflect
     * the emptied state.
     */
    public void clear() {
        contribManagers.clearContribMessage();
        showMessages(contribManagers.getContribMessage());
    }

    private ContribLoadTask.LoadListener buildLoadCallback(final AppCountsManager appCountsManager) {

        // Counts are read once for the current user id. A null result leaves contrib null, which
        // skips the badge refresh.
        AppCounts appCounts = appCountsManager.getAppCounts(((ZhiyueApplication) context.getApplicationContext()).getModel().getUserId());
        final MyFeedback contrib = (appCounts == null) ? null : appCounts.getContrib();

        return new LoadCallback(this, contrib);
    }

    final void showMessages(List<ContribMessageBvo> messages) {

        MessageList messageList = MessageList.groupMessages(messages);
        adapter.setMessageList(messageList);
        // The footer is chosen by the grouped row count, not by the raw number of messages.
        updateFooter(messageList);
    }

    private void updateFooter(MessageList messageList) {
        // No rows shows no data; rows with hasMoreContribMessage false show the end marker;
        // otherwise a fresh LoadMoreHandler is installed.
        if (messageList == null || messageList.size() == 0) {
            listView.setNoData();
        } else {
            if (!contribManagers.hasMoreContribMessage()) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new LoadMoreHandler(this));
            }
        }
    }

    private final RefreshListener refreshListener = new RefreshListener();

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull while the list is already loading ends at once instead of starting a second
            // task.
            if (!listView.isLoading()) {
                new ContribLoadTask(ApiClient.CacheStrategy.REMOTE, false, contribManagers, loadCallback).execute();
            } else {
                listView.onRefreshComplete();
            }
        }
    }

}
