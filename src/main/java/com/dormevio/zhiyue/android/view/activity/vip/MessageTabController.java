/*
 * Drives a three-tab message screen in which each tab key maps to its own list view and adapter,
 * and the type field picks which pair every helper works on. switchType hides the old list, then
 * shows and wires the new one and fetches its first page if it is empty. All loads go through one
 * shared loader, whose callback fills the current adapter and decides whether a load-more trigger
 * is installed. Pull to refresh and scrolling are handled by small listener objects that call back
 * into loadData, isLoading and destroy.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.MessageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageTabController {
    final String userId;
    final Activity activity;
    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    final CommentInputView commentView;
    final ProgressBar progressBar;
    /**
     * Keys are the type strings passed to the loader. Key "-1" holds the main list, "3" the share
     * list and "10" the coupon list, and the adapters map uses the same keys.
     */
    HashMap<String, LoadMoreListView> listViews = new HashMap<String, LoadMoreListView>();
    HashMap<String, MessageAdapter> adapters = new HashMap<String, MessageAdapter>();
    /**
     * One loader instance serves every tab. cancelLoading and isLoading inspect it no matter which
     * tab started the load.
     */
    MessageLoader loader;
    /**
     * Null until the first switchType call. getListView and getAdapter return null while it is
     * unset or names a key missing from the maps.
     */
    String type;

    public MessageTabController(ZhiyueApplication application, Activity activity, String userId, LoadMoreListView listView,
                                LoadMoreListView listViewShare, LoadMoreListView listViewCoupon, CommentInputView commentView, ProgressBar progressBar,
                                ArticleCommentListener commentListener, MessageAdapter.ReplyCallback replyCallback2, MessageAdapter.BackCallback backCallback) {
        this.application = application;
        this.zhiyueModel = application.getModel();
        this.activity = activity;
        this.userId = userId;
        this.commentView = commentView;
        this.progressBar = progressBar;

        this.loader = new MessageLoader(zhiyueModel);

        this.listViews.put("-1", listView);
        this.listViews.put("3", listViewShare);
        this.listViews.put("10", listViewCoupon);

        // Each adapter starts with an empty list, which is what makes switchType fetch a tab's
        // first page on its first visit.
        MessageAdapter messageAdapter = new MessageAdapter(listView, new ArrayList<Message>(0), activity, application.getImageCache(),
                application, commentView, commentListener, replyCallback2, backCallback);
        MessageAdapter shareMessageAdapter = new MessageAdapter(listViewShare, new ArrayList<Message>(0), activity,
                application.getImageCache(), application, commentView, commentListener, replyCallback2, backCallback);
        MessageAdapter couponMessageAdapter = new MessageAdapter(listViewCoupon, new ArrayList<Message>(0), activity,
                application.getImageCache(), application, commentView, commentListener, replyCallback2, backCallback);

        this.adapters.put("-1", messageAdapter);
        this.adapters.put("3", shareMessageAdapter);
        this.adapters.put("10", couponMessageAdapter);
    }

    /**
     * Callback for a fresh load that replaces the tab's contents. It reaches the list and adapter
     * through the controller's current type, not its own type field, so results land in whichever
     * tab is selected when it runs.
     */
    class LoadCallback implements MessageLoader.Callback {
        final String type;

        public LoadCallback(String type) {
            this.type = type;
        }

        @Override
        public void onBeginLoad() {
            progressBar.setVisibility(View.VISIBLE);
            getListView().setLoadingData();
        }

        @Override
        public void onLoaded(ApiClient.CacheStrategy cache_strategy, MessageLoader.Result result) {
            progressBar.setVisibility(View.GONE);

            // A null result skips both the update and the toast, but it still reaches
            // completeRefresh, so the refresh indicator is closed in every case.
            if (result != null && result.e == null) {
                BadgeDisplay.update(activity);

                List<Message> messages = result.data.getItems();

                messages.iterator();

                getAdapter().setList(messages);

                // A next cursor equal to "-1" calls setNoMoreData, and any other value installs a
                // load-more trigger. The cursor must be non-null here because equals is called on
                // it.
                setHasMore(result.data.getNext().equals("-1") ? false : true);
            } else if (result != null) {
                ToastUtils.showError(activity, result.e);
            }

            completeRefresh();
        }
    }

    /** The next page of a tab's messages: appended to what the list holds. */
    class ArticleCreatorDialog implements MessageLoader.Callback {
        final String type;

        ArticleCreatorDialog(String type) {
            this.type = type;
        }

        @Override
        public void onBeginLoad() {
            getListView().setLoadingData();
        }

        @Override
        public void onLoaded(ApiClient.CacheStrategy cache_strategy, MessageLoader.Result result) {
            if (result != null && result.e == null) {
                List<Message> messages = new ArrayList<Message>(getAdapter().getList());
                messages.addAll(result.data.getItems());
                getAdapter().setList(messages);
                setHasMore(!"-1".equals(result.data.getNext()));
            } else if (result != null) {
                ToastUtils.showError(activity, result.e);
            }
        }
    }

    /**
     * Returns true when the type is unchanged or the switch succeeds. Returns false when the new
     * type has no list or adapter, and the old list then stays hidden. For example, switching from
     * "-1" to "3" cancels the running load, closes the refresh on the "-1" list and hides it, then
     * shows the share list and loads it if it is empty.
     */
    public Boolean switchType(String type) {
        if (this.type != type) {
            // These run before type changes so they act on the tab being left.
            cancelLoading();
            completeRefresh();

            if (getListView() != null) {
                getListView().setVisibility(View.GONE);
            }
            this.type = type;

            if (getListView() == null || getAdapter() == null) {
                return false;
            }

            getListView().setVisibility(View.VISIBLE);
            getListView().setAdapter(getAdapter());
            getListView().setOnRefreshListener(new PullRefreshListener(this));
            getListView().setOnScrollListener(new GlideScrollListener(this));

            if (getAdapter().getList().size() <= 0) {
                // The list is marked as having no more data until the first page arrives and
                // setHasMore decides otherwise.
                getListView().setNoMoreData();
                loadData(ApiClient.CacheStrategy.REMOTE_FIRST);
            }
        }
        return true;
    }

    private LoadMoreListView getListView() {
        return listViews.get(type);
    }

    private MessageAdapter getAdapter() {
        return adapters.get(type);
    }

    final void loadData(ApiClient.CacheStrategy cacheStrategy) {
        // A new callback is built for each load and carries the type current at call time.
        loader.load(userId, cacheStrategy, type, new LoadCallback(type));
    }

    private void setHasMore(Boolean has) {
        if (has) {
            getListView().setMore(new LoadMoreTrigger(this));
        } else {
            getListView().setNoMoreData();
        }
    }

    final boolean isLoading() {
        // True if the visible list reports loading or the shared loader has not finished. The
        // lookup assumes the current type is valid.
        return getListView().isLoading()
                || (loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED);
    }

    final boolean isRefreshing() {
        if (getListView() != null) {
            return getListView().isRefreshing();
        }

        return false;
    }

    private void cancelLoading() {
        if (this.loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancelLoad(true);
        }
    }

    private void completeRefresh() {
        // The indicator is closed only while it is showing, so repeated calls are harmless.
        if (isRefreshing()) {
            getListView().onRefreshComplete();
        }
    }

    /**
     * Cancels any running load and closes the current tab's refresh indicator. PullRefreshListener
     * also calls it when a pull arrives during a load.
     */
    final void destroy() {
        cancelLoading();
        completeRefresh();
    }
}
