/*
 * Lists the reviews of one product, identified by the ProductId extra that start puts in the
 * intent. onCreate loads them through AccountInfoLoader with a ReviewsLoadedHandler. Its onLoaded
 * replaces the adapter's rows and switches the list between load-more and no-more-data according
 * to the hasCache flag. Pull-to-refresh repeats the same load unless one is already running, and
 * every load result, success or error, ends a running refresh. An empty product id stops onCreate
 * before the list, adapter or loader is set up.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProductCommentListActivity extends FrameActivity {

    String productId;
    LoadMoreListView reviewList;
    ReviewAdapter adapter;
    /**
     * Never assigned here, so the adapter starts with a null list and a count of 0.
     */
    List<ProductReviewMeta> reviews;
    /**
     * Last successful result; read only in onLoaded to decide whether to fall back to
     * cachedReviews.
     */
    ProductReviewMetas reviewsResult = null;

    public static void start(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentListActivity.class);
        intent.putExtra("ProductId", productId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true while the list reports a load in progress. RefreshListener uses it to avoid
     * starting a second load on top of the first.
     */
    final boolean canLoadMore() {
        return reviewList.isLoading();
    }

    /**
     * false marks no-more-data only when rows exist, so an empty list is left as it is; true
     * installs LoadMoreListener2. onLoaded passes the loader's hasCache flag here.
     */
    private void updateLoadMore(boolean changeListViewMode) {
        if (!changeListViewMode) {
            if (adapter != null && adapter.getCount() > 0) {
                reviewList.setNoMoreData();
            }
        } else {
            reviewList.setMore(new LoadMoreListener2(this));
        }
    }

    final boolean isRefreshing() {
        return reviewList.isRefreshing();
    }

    private void completeRefreshIfNeeded() {
        if (isRefreshing()) {
            reviewList.onRefreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_comment_list);

        initHeader(true);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.product_comment_title);
        productId = getIntent().getStringExtra("ProductId");
        // Without a product id nothing is loaded and reviewList and adapter stay null, so the
        // screen shows only its header.
        if (StringUtils.isEmpty(productId)) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        ImageLoader imageCache = ((ZhiyueApplication) getActivity()
                .getApplication()).getImageCache();

        reviewList = (LoadMoreListView) findViewById(R.id.review_list);
        // reviews is null at this point; the adapter counts that as empty until the first load
        // replaces it.
        adapter = new ReviewAdapter(reviews, imageCache);

        // Same request as reloadReviews; the handler's onBegin puts the list into its loading
        // state.
        new AccountInfoLoader(
                ((ZhiyueApplication) getApplication()).getModel()).load(
                productId, true, null, true, new ReviewsLoadedHandler());

        reviewList.setAdapter(adapter);
        reviewList.setOnRefreshListener(new RefreshListener());

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases bitmaps still held by the list's rows.
        BitmapRecycler.recycle(findViewById(R.id.review_list));
    }

    private void stopRefresh() {
        completeRefreshIfNeeded();
    }

    private class RefreshListener implements
            PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            // If no load is running, the list is marked no-more-data and a fresh load starts;
            // otherwise the pull just ends.
            if (!canLoadMore()) {
                reviewList.setNoMoreData();
                reloadReviews();
            } else {
                stopRefresh();
            }
        }
    }

    private void reloadReviews() {
        new AccountInfoLoader(
                ((ZhiyueApplication) getApplication()).getModel()).load(
                productId, true, null, true, new ReviewsLoadedHandler());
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

    class ReviewsLoadedHandler implements AccountInfoLoader.ReviewLoadCallback {
        /**
         * Not assigned anywhere in this class; onLoaded passes it to setReviews, which treats null
         * as an empty list.
         */
        ArrayList<ProductReviewMeta> cachedReviews;

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            reviewList.setLoadingData();
        }

        @Override
        public void onLoaded(Exception exception, ProductReviewMetas result,
                      int responseCode, boolean hasCache) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (exception != null) {
                ToastUtils.showErrorToast(getActivity(), exception);
            } else {
                // Replaces, rather than appends, the adapter rows with the result's items.
                adapter.setReviews(result.getItems(), hasCache);
                reviewsResult = result;
                updateLoadMore(hasCache);

                // A result with no items resets the adapter from cachedReviews, with hasMore
                // false.
                if (reviewsResult == null || reviewsResult.size() == 0) {
                    adapter.setReviews(cachedReviews, false);
                }
            }
            // Runs after both the error and the success path, so a pull-to-refresh never stays
            // active after a failed load.
            completeRefreshIfNeeded();
        }
    }

    class ReviewAdapter extends BaseAdapter {
        private List<ProductReviewMeta> list;
        final ImageLoader imageLoader;
        boolean hasMore;

        public ReviewAdapter(List<ProductReviewMeta> list,
                             ImageLoader imageLoader) {
            this.list = list;
            this.imageLoader = imageLoader;
        }

        /**
         * Builds a new list on each call, skipping null entries, so earlier rows are dropped. For
         * example, [a, null, b] gives 2 rows.
         */
        public void setReviews(List<ProductReviewMeta> reviews, boolean hasMore) {
            this.list = new ArrayList<ProductReviewMeta>();
            appendReviews(reviews);
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as at construction, counts as empty.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View fragmentView, ViewGroup parent) {
            // Releases bitmaps of the reused row before rebinding. A missing row, or one without a
            // holder tag, is replaced by a freshly inflated one.
            BitmapRecycler.recycle(fragmentView);
            if (fragmentView == null || fragmentView.getTag() == null) {
                fragmentView = createItemView();
            }
            (((ProductReviewViewHolder) fragmentView.getTag())).bindReview(
                    list.get(position), imageLoader, ProductCommentListActivity.this);
            return fragmentView;
        }

        private View createItemView() {
            View fragmentView = View.inflate(ProductCommentListActivity.this,
                    R.layout.product_comment_list_item, null);
            // The holder is stored as the row's tag, so getView can rebind a reused row without
            // looking up its child views again.
            fragmentView.setTag(new ProductReviewViewHolder(fragmentView,
                    getActivity()));
            return fragmentView;
        }

        private void appendReviews(List<ProductReviewMeta> reviews) {
            if (reviews == null || reviews.size() == 0)
                return;
            for (ProductReviewMeta review : reviews) {
                if (review != null) {
                    list.add(review);
                }
            }
        }
    }
}
