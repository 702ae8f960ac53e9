/*
 * Runs a pull-to-refresh, load-more list of comments for one article. The constructor builds the
 * adapter and loader, binds them to the list and requests the first page with the current filter.
 * A pull on the list goes through CommentRefreshListener and reloads from the start, replacing the
 * data. Each finished load stops the indicators and restores the refresh listener. updateLoadMore
 * then either marks the end of the list or installs a LoadMoreTrigger keyed on the last comment's
 * id, and that trigger's loads append. The filter field is shared state that every load reads.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.AbsListView;
import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentItemActions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentListLoader;
import com.dormevio.zhiyue.android.view.widget.RefreshWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CommentListController {
    final ArticleCommentListener cache;
    final CommentAdapter adapter;
    /**
     * Passed to every loader call. It starts at 0 and only setFilter changes it.
     */
    int filter;
    final Context context;
    final CommentListLoader commentLoader;
    CommentListCallback callback;
    final RefreshWrapper refreshHeader;
    final CommentRefreshListener refreshListener;
    final LoadMoreListView listView;

    class CommentLoadCallback implements CommentListLoader.Callback {
        /**
         * True for load-more pages, which go through appendData. False for the first load and for
         * refreshes, which go through setData.
         */
        final boolean append;

        public CommentLoadCallback(boolean append) {
            this.append = append;
        }

        @Override
        public void onLoaded(List<ArticleComment> comments, String next, boolean cloz, List<GrabWinnerMeta> grabWinner, int totalCount, List<ArticleComment> topComments, Exception e) {
            if (CommentListController.this.refreshHeader != null) {
                CommentListController.this.refreshHeader.stopRefreshing();
            }
            CommentListController.this.listView.onRefreshComplete();
            // LoadMoreTrigger clears the refresh listener while a page loads, so it is put back
            // here on every result, failures included.
            CommentListController.this.listView.setOnRefreshListener(CommentListController.this.refreshListener);
            // On an error or a null list, a toast is shown and both the adapter and the load-more
            // state are left as they were.
            if (e != null || comments == null) {
                ToastUtils.showToast(CommentListController.this.context, R.string.action_fail);
                return;
            }
            if (this.append) {
                CommentListController.this.adapter.appendData(comments);
            } else {
                CommentListController.this.adapter.setData(comments);
            }
            // The cursor comes from the whole adapter list, while the end flag comes from this
            // page alone. Example: appending an empty page to 20 held comments marks no more data.
            CommentListController.this.updateLoadMore(CommentListController.this.adapter.getComments(), comments.size() == 0);
        }

        @Override
        public void onLoadBegin() {
            if (CommentListController.this.refreshHeader != null) {
                CommentListController.this.refreshHeader.setRefreshing();
            }
        }
    }

    class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        CommentRefreshListener() {
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When a load-more is already running, the pull is ended at once instead of starting a
            // second load.
            if (!CommentListController.this.listView.isLoading()) {
                // A null cursor starts from the beginning, and append false makes the result
                // replace what the adapter holds.
                CommentListController.this.commentLoader.load(null, CommentListController.this.filter, null, 0, 1, new CommentLoadCallback(false));
            } else {
                CommentListController.this.listView.onRefreshComplete();
            }
        }
    }

    public interface CommentListCallback {
    }

    /**
     * Told as a comment list scrolls: scrollState 0 while its header is at the top, 1 while the
     * header is partly scrolled off and 2 once it is past.
     */
    public interface ScrollListener {
        void onScroll(AbsListView view, int scrollState, int firstVisibleItem, int visibleItemCount);
    }

    public CommentListController(Context context, final LoadMoreListView listView, RefreshWrapper refreshHeader, String articleId,
                                CommentListCallback callback, CommentItemActions.CommentActionListener commentActionListener,
                                CommentItemActions.CommentItemListener commentItemListener, CommentAdapter.CommentAdapterCallback commentAdapterCallback) {
        this.refreshListener = new CommentRefreshListener();
        // Requires the application context to be a ZhiyueApplication. The adapter line below also
        // casts context to Activity.
        ZhiyueModel model = ((ZhiyueApplication) context.getApplicationContext()).getModel();
        this.context = context;
        this.listView = listView;
        this.refreshHeader = refreshHeader;
        this.commentLoader = new CommentListLoader(model, articleId);
        this.cache = new ArticleCommentListener();
        this.filter = 0;
        this.callback = callback;
        this.adapter = new CommentAdapter((Activity) context, null, commentAdapterCallback, null, this.cache, new ArrayList(), commentActionListener, commentItemListener, true, null, false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.listView.setNoDataText(context.getString(R.string.no_comment_message));
        // The first page is requested here, filling the empty list that was just given to the
        // adapter.
        this.commentLoader.load(null, this.filter, null, 0, 1, new CommentLoadCallback(false));
        if (this.refreshHeader != null) {
            this.refreshHeader.setOnClickListener(new RefreshClickListener2(this, refreshHeader, listView));
        }
    }

    /**
     * Only puts the header and the list into the refreshing state. No load is started here, so the
     * reload depends on the list's refresh handling.
     */
    public void refresh() {
        if (this.refreshHeader != null) {
            this.refreshHeader.setRefreshing();
        }
        this.listView.setRefreshing();
    }

    public void recycle() {
        this.cache.recycle();
    }

    /**
     * Does nothing when the value is unchanged. A new value is stored before the refresh so that
     * the next load uses it.
     */
    public void setFilter(int filter) {
        if (this.filter != filter) {
            this.filter = filter;
            if (this.refreshHeader != null) {
                this.refreshHeader.setRefreshing();
            }
            this.listView.setRefreshing();
        }
    }

    /**
     * A null or empty list shows the no-data state. Example: for comments [a, b, c] with more
     * data, a LoadMoreTrigger is installed with c's id as its cursor.
     */
    private void updateLoadMore(List<ArticleComment> comments, boolean noMoreData) {
        if (comments == null) {
            this.listView.setNoData();
        } else if (comments.size() == 0) {
            this.listView.setNoData();
        } else {
            String next = comments.get(comments.size() - 1).getId();
            if (noMoreData) {
                this.listView.setNoMoreData();
            } else {
                this.listView.setMore(new LoadMoreTrigger(this, next));
            }
        }
    }

    public List<ArticleComment> getComments() {
        return this.adapter.getComments();
    }
}
