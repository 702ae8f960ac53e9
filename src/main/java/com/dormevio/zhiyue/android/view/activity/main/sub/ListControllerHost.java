/*
 * Ties a FeedFilter, an ArticleCache and a ForumListController together. activate and loadData
 * start a full load through loadCards, refresh either asks the server at once or hands off to the
 * pull indicator, and loadMoreIfNeeded appends the next page through loadMoreCards. Each full load
 * first picks a sort (the list's tab sort, or else the clip's), tells the page a load has started
 * and marks pageState as refreshing; onLoadComplete ends that state. handleLink creates the
 * floating fix entry only when it is first needed, then shows or hides it for each feed.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragment;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;

/**
 * The card feed of a clip or of the user feed, shown in a ForumListController. A full load goes
 * through LoadCallback, a refresh through RefreshCallback; the next page is appended.
 */
public class ListControllerHost extends FeedFragment {

    /**
     * Source of cards for every load. Subclasses either pass in a shared cache or build their own.
     */
    final ArticleCache articleCache;
    final FeedFilter clipSession;
    final CardViewContext page;
    /**
     * May be null; only setSearchButtonListener reads it, and it checks for null first.
     */
    final View pageView;
    final ViewGroup container;
    final RefreshState pageState;
    final boolean isTitleMode;
    /**
     * Built in the constructor before currentSort is called, because currentSort reads its tab
     * sort.
     */
    final ForumListController listController;
    /**
     * Sort the last load asked for; the loaded CardLink is tagged with it.
     */
    String sort;
    SubColumnCardCallback cardListener;
    SubColumnReloadCallback refreshDoneListener;
    View.OnClickListener searchButtonListener;
    /**
     * Null until the first feed that has both a fix link and a fix image.
     */
    FloatFixView floatFixView;

    public ListControllerHost(ArticleCache articleCache, FeedFilter clipSession, CardViewContext page, View pageView,
                              ViewGroup container, RefreshState pageState,
                              MixFeedItemViewFactory.DetailActionCallback detailCallback, boolean isTitleMode,
                              LoadMoreListView.OnScrollListener scrollCallback) {
        this.articleCache = articleCache;
        this.clipSession = clipSession;
        this.page = page;
        this.pageView = pageView;
        this.container = container;
        this.pageState = pageState;
        this.isTitleMode = isTitleMode;
        // Passes this host to the list, so pulls and next page requests from the list come back
        // here.
        this.listController = new ForumListController(page, clipSession, this, pageState, container, detailCallback,
                scrollCallback);
        // Gives the field a value before the first load; each load sets it again.
        this.sort = currentSort();
    }

    /**
     * Gets the search tip of each loaded feed.
     */
    public void setSearchTipListener(SubColumnCardCallback listener) {
        this.cardListener = listener;
    }

    /**
     * Told after each successful refresh.
     */
    public void setReloadAction(SubColumnReloadCallback listener) {
        this.refreshDoneListener = listener;
    }

    /**
     * The search entry of the page opens the search of the current tag.
     */
    public void setSearchButtonListener(View.OnClickListener listener) {
        this.searchButtonListener = listener;
        // With no page view, or no search view in it, the listener is stored but nothing gets it.
        View search = this.pageView == null ? null : this.pageView.findViewById(R.id.tv_mf_search_in);
        if (search != null) {
            search.setOnClickListener(listener);
        }
    }

    private String currentSort() {
        String tabSort = this.listController.getSort();
        // With tab sort "hot" the result is "hot"; with an empty or null tab sort, the clip's sort
        // is used.
        return TextUtils.isEmpty(tabSort) ? this.clipSession.getSort() : tabSort;
    }

    private void load(boolean sameShowType, boolean useCache) {
        // The sort is stored before loading so that later next page loads follow this load's sort.
        this.sort = currentSort();
        this.page.notifyLoadStart();
        this.pageState.setRefreshing(true);
        this.articleCache.loadCards(this.clipSession, this.sort, useCache, new LoadCallback(this, sameShowType));
    }

    @Override
    public void activate(boolean sameShowType, boolean showOwnerInfo) {
        this.showOwnerInfo = showOwnerInfo;
        this.userVisible = true;
        this.listController.onResume();
        // useCache is the reverse of sameShowType: activate(true, x) loads from the server, and
        // activate(false, x) may use the cache.
        load(sameShowType, !sameShowType);
    }

    @Override
    public void deactivate(boolean sameShowType) {
        this.userVisible = false;
        this.listController.onPause();
        // The list is cleared as though a load had ended, and sameShowType becomes the reset flag.
        onLoadComplete(sameShowType);
    }

    @Override
    public void loadData(boolean needAllCache, boolean preferNetworkContent) {
        // The cache is used only when needAllCache is true and preferNetworkContent is false;
        // (true, true) and (false, any) go to the network.
        load(false, needAllCache && !preferNetworkContent);
    }

    /**
     * With scroll the list shows its pull indicator, which asks for a refresh itself; without it the
     * feed is fetched from the server at once.
     */
    @Override
    public void refresh(boolean scroll) {
        // Here only the indicator is shown; the fetch itself starts when the list asks for a
        // refresh.
        if (scroll) {
            this.listController.setRefreshing();
            return;
        }
        this.sort = currentSort();
        this.page.notifyLoadStart();
        this.pageState.setRefreshing(true);
        // A refresh never reads the cache; RefreshCallback handles the result.
        this.articleCache.loadCards(this.clipSession, this.sort, false, new RefreshCallback(this));
    }

    @Override
    public void loadMoreIfNeeded() {
        // A load more or refresh that is already running blocks this one, so pages are not
        // appended twice or over a refresh.
        if (this.listController.isLoadingMore() || this.listController.isRefreshing()) {
            return;
        }
        this.page.notifyLoadStart();
        this.articleCache.loadMoreCards(this.clipSession, this.sort, new ArticleCache.CardLoadListener() {
            @Override
            public void onLoadComplete(CardLink result, int taskId, ApiClient.ApiResponse response,
                                       Exception exception) {
                page.notifyLoadEnd();
                // On an error the footer is reset so the user can try the next page again.
                if (exception != null) {
                    ToastUtils.showError(page.getContext(), exception);
                    listController.refreshFooter();
                    return;
                }
                // A null result with no error loads nothing, and the footer is only reset.
                if (result != null) {
                    // The page is tagged with the sort of the last full load so it matches the
                    // rows above it.
                    result.setSort(sort);
                    listController.applyData(result, false);
                } else {
                    listController.refreshFooter();
                }
            }

            @Override
            public void onCancelled() {
                // Cancellation ends the page's load state like a completed load does.
                page.notifyLoadEnd();
                listController.refreshFooter();
            }

            @Override
            public void onLoading(ArticleCache.LoadingEvent event) {
                listController.setLoadingData();
            }
        });
    }

    @Override
    public void onLoadComplete(boolean reset) {
        // Ends the pull indicator and the page's load state before the list is cleared; reset is
        // passed to clear.
        this.listController.onRefreshComplete();
        this.page.notifyLoadEnd();
        this.listController.clear(reset);
    }

    @Override
    public void scrollToTop() {
        // Jumps the ListView inside the pull-to-refresh wrapper to its first row, without
        // animation.
        this.listController.listView.getRefreshableView().setSelection(0);
    }

    @Override
    public void onResume() {
        this.listController.onResume();
    }

    @Override
    public void onPause() {
        this.listController.onPause();
    }

    @Override
    public void onCardMetaReady(CardMetaAtom card) {
        // Opening a card goes through the page, together with this feed's session.
        this.page.jumpToArticle(card, this.clipSession);
    }

    /**
     * Binds the feed's floating entry: its image opens the fix link. A feed without one hides it.
     */
    void handleLink(CardLink result) {
        FixLink fixLink = result.getFixLink();
        // A fix link without an image, or an image without a link, counts as no entry, and an
        // existing view is hidden.
        if (fixLink == null || TextUtils.isEmpty(result.getFixImage())) {
            if (this.floatFixView != null) {
                this.floatFixView.setVisibility(View.GONE);
            }
            return;
        }
        // A missing id or type becomes "" so the log and bindFix never get null.
        String fixId = TextUtils.isEmpty(fixLink.getId()) ? "" : fixLink.getId();
        String target = TextUtils.isEmpty(fixLink.getType()) ? "" : fixLink.getType();
        Logger.d("ListControllerHost", "fix link " + target + " " + fixId);
        // Created once and then reused, so the clip id is set only on the first creation.
        if (this.floatFixView == null) {
            this.floatFixView = new FloatFixView(this.page.getContext());
            this.floatFixView.setClipId(this.clipSession.getClipId());
            this.floatFixView.attachTo(this.container, 190, true);
        }
        // Shown again every time, since an earlier feed may have hidden it.
        this.floatFixView.setVisibility(View.VISIBLE);
        this.floatFixView.bindFix(result.getFixImage(), target, fixId);
    }

    /**
     * Told after each successful refresh of the feed.
     */
    public interface SubColumnReloadCallback {
        void onReload();
    }

    /**
     * Gets each loaded feed, for its search tip.
     */
    public interface SubColumnCardCallback {
        void onSearchTip(CardLink searchCard);
    }
}
