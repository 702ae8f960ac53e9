/*
 * Builds and drives one pull-to-refresh feed list. The constructor inflates the list, creates the
 * adapter, picks how the sort tabs show from the current clip's tabs, and wires the scroll, touch
 * and refresh listeners. Loaded CardLinks arrive through setData2, which also puts the list into
 * the container, or through applyData, which keeps the adapter and handles scrolling. Both go
 * through prepareData, which sets the data, reattaches the refresh listener and rebuilds the
 * footer. Helper classes here share its package-private fields: SortCallback sets pendingScroll
 * for applyData to consume once, and TouchListener writes touchStartY.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.AdCardFilter;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.adapter.ListAdapter2;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragment;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.ShareTask;
import com.dormevio.zhiyue.android.view.widget.HeadlineView;
import com.dormevio.zhiyue.android.view.widget.ScrollRecorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ForumListController {

    final CardViewContext page;
    final FeedFilter clipSession;
    final FeedFragment feedLoader;
    final RefreshState pageState;
    final ViewGroup container;
    final LoadMoreListView listView;
    final ListAdapter2 adapter;
    View headerTitle;
    View headerTitleLeft;
    ClipMetaList appClips;// 应用场景组件属性集合
    ClipMeta currentClip; // 当前显示场景组件
    /**
     * Created only in the constructor's multi-tab branch. It stays null for the liked feed, for
     * type 45 clips without tabs and for single-tab clips, so every use is null-checked.
     */
    TabSwitcher tabController = null;
    /**
     * One-shot scroll request set by SortCallback before a refresh. applyData acts on it, sets it
     * back to INVALID, and lets it override its own scrollToTop argument.
     */
    ScrollTarget pendingScroll = ScrollTarget.INVALID;
    /**
     * Y position of the last ACTION_DOWN, written by TouchListener to measure pull-down distance.
     */
    float touchStartY = 0;
    /**
     * Assigned only from a single tab's sort. getSort falls back to it when there is no
     * tabController, and it stays null in every other case.
     */
    private String sort;

    /**
     * Kept in a field so refreshSilently can detach it and onRefreshComplete and prepareData can
     * put it back.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullRefreshListener(this);

    public ForumListController(CardViewContext page, FeedFilter clipSession, final FeedFragment feedLoader,
                               RefreshState pageState, ViewGroup container,
                               MixFeedItemViewFactory.DetailActionCallback detailActionCallback,
                               LoadMoreListView.OnScrollListener scrollCallback) {
        this.page = page;
        this.clipSession = clipSession;
        this.feedLoader = feedLoader;
        this.pageState = pageState;
        this.container = container;
        // Inflated without a parent. setData2 later adds it to the container with the default
        // layout params.
        listView = (LoadMoreListView) page.getInflater().inflate(R.layout.main_list, null);
        listView.setNoDataText("暂无内容");
        adapter = new ListAdapter2(page, feedLoader, new ItemClickHandler(), clipSession, detailActionCallback);
        headerTitle = ((Activity) page.getContext()).findViewById(R.id.header_title);
        headerTitleLeft = ((Activity) page.getContext()).findViewById(R.id.header_title_left);
        appClips = ZhiyueApplication.getInstance().getModel().getAppClips();

        // currentClip is looked up in the application's clip list by the session's clip id and
        // stays null when either is missing.
        if (appClips != null && clipSession != null)
            currentClip = appClips.getClip(clipSession.getClipId());

        // Tab setup runs only for sessions without filters. Filtered sessions leave the tab views
        // untouched and get no tabController.
        if (clipSession.hasNoFilters()) {
            NormalListTagView tagView = ((NormalListTagView) ((Activity) page.getContext())
                    .findViewById(R.id.nltv_mf_sort));
            // Two sort tag views are used, one from the activity layout and one owned by the
            // adapter. The final branch hands both to TabSwitcher.
            NormalListTagView tagview = adapter.getSortTagView();
            ViewGroup tabContainer = adapter.getTabContainer();
            List<ClipMeta.Tab> tabs = getTabs();
            LinearLayout llMultiTabs = (LinearLayout) tabContainer.findViewById(R.id.ll_mfs_multi_tabs);
            LinearLayout llSingleTab = (LinearLayout) tabContainer.findViewById(R.id.ll_mfs_single_tab);
            View v_mfs_halvingline = tabContainer.findViewById(R.id.v_mfs_halvingline);
            // The branches are checked in order. The liked feed and a type 45 clip with no tabs
            // both hide the tab rows and show only the divider line. Exactly one tab shows its
            // name as a static label. Any other case, including null tabs on other clip types,
            // builds a TabSwitcher.
            if (clipSession.feedSource == MainFeeds.FeedType.MYLIKE_FEED) {
                llMultiTabs.setVisibility(View.GONE);
                llSingleTab.setVisibility(View.GONE);
                v_mfs_halvingline.setVisibility(View.VISIBLE);
            } else if (currentClip != null
                    && currentClip.getType() == 45
                    && (tabs == null || tabs.size() == 0)) {
                llMultiTabs.setVisibility(View.GONE);
                llSingleTab.setVisibility(View.GONE);
                v_mfs_halvingline.setVisibility(View.VISIBLE);
            } else if (tabs != null && tabs.size() == 1) {
                ClipMeta.Tab tab = tabs.get(0);
                String tabName = tab.getName();
                sort = tab.getSort();
                ((TextView) tabContainer.findViewById(R.id.tv_mfs_single_tab)).setText(TextUtils.isEmpty(tabName) ? "" : tabName);
                llMultiTabs.setVisibility(View.GONE);
                llSingleTab.setVisibility(View.VISIBLE);
            } else {
                tabController = new TabSwitcher(tagView, tagview, clipSession.getClipId(), clipSession.getSort(),
                        new SortCallback(this, feedLoader),
                        ((Activity) page.getContext()).findViewById(R.id.ll_mf_nltv));
            }
        }

        ScrollRecorder scrollRecorder = new ScrollRecorder(page.getContext(), container);
        // ScrollListener fans scroll events out to the outer callback, the ScrollRecorder, the
        // adapter and tabController.
        listView.setOnScrollListener(new ScrollListener(this, scrollCallback, scrollRecorder, page));

        listView.setOnTouchEventListener(new TouchListener(this));
    }

    public void setRefreshing() {
        Logger.d("ForumListViewController", "setRefreshing");
        listView.setRefreshing();
    }

    public void setLoadingData() {
        listView.setLoadingData();
    }

    /**
     * Detaching the listener first lets the refresh animation start without PullRefreshListener
     * asking feedLoader for another refresh. onRefreshComplete or the next prepareData attaches it
     * again.
     */
    public void refreshSilently() {
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
        setRefreshing();
    }

    public boolean isLoadingMore() {
        return listView.isLoading();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Clears the shared page refreshing flag that LoadMoreHandler checks, stops the list's refresh
     * state, and restores the listener that refreshSilently may have removed.
     */
    public void onRefreshComplete() {
        Logger.d("ForumListViewController", "onRefreshComplete");
        pageState.setRefreshing(false);
        listView.onRefreshComplete();
        listView.setOnRefreshListener(refreshListener);
    }

    public void onPause() {
        if (adapter != null)
            adapter.onPause();

        if (tabController != null)
            tabController.onPause();
    }

    public void onResume() {
        if (adapter != null)
            adapter.onResume();

        if (tabController != null)
            tabController.onResume();
    }

    /**
     * Rebuilds the footer from the adapter's current link without touching the rows.
     * notifyDataSetChanged does the same and then redraws the rows.
     */
    public void refreshFooter() {
        CardLink link = adapter.getCurrentLink();
        resetFooter(link);
    }

    public void notifyDataSetChanged() {
        CardLink link = adapter.getCurrentLink();
        resetFooter(link);
        adapter.notifyDataSetChanged();
    }

    public void applyData(CardLink link, boolean scrollToTop) {
        Logger.d("ForumListViewController", "notifyDataSetChanged(, , )");

        prepareData(link);
        adapter.notifyDataSetChanged();
        // A pending target wins over scrollToTop. For example, after
        // SortCallback.onOverBodySortSelected the next applyData selects position 3. KEEP matches
        // no case, so it only clears the request and leaves the scroll position as it was.
        if (pendingScroll != ScrollTarget.INVALID) {
            switch (pendingScroll) {
                case TOP:
                    listView.setSelection(0);
                    break;
                case OVER_BODY_SORT:
                    listView.setSelection(3);
                    break;
            }
            pendingScroll = ScrollTarget.INVALID;
        } else if (scrollToTop && link.atomSize() > 0) {
            listView.getRefreshableView().setSelection(0);
        }
    }

    /**
     * Both modes cancel image loads, recycle the list's bitmaps and empty the adapter. With
     * destroy, the footer is reset to the no-data state and the container keeps its views.
     * Otherwise the container is emptied and the footer is left as it is.
     */
    public void clear(boolean destroy) {
        page.getBitmapLoader().cancelAll();

        BitmapRecycler.recycle(listView);

        adapter.clear();
        if (destroy) {
            resetFooter(null);
        } else {
            container.destroyDrawingCache();
            container.removeAllViews();
        }
    }

    public void setData2(CardLink link) {
        Logger.d("ForumListViewController", "setData()");

        // Unlike applyData, this reattaches the adapter and swaps the list back into the
        // container, replacing whatever views were there.
        prepareData(link);
        listView.setAdapter(adapter);
        container.destroyDrawingCache();
        container.removeAllViews();
        container.addView(listView, LayoutConstants.defaultParams);
    }

    public void updateLastRefreshLabel(String feedKey) {
        // An empty key skips both storing the time in the application and updating the label.
        if (StringUtils.isNotEmpty(feedKey)) {
            LastUpdateTime lastUpdateTime = new LastUpdateTime(feedKey,
                    System.currentTimeMillis());
            page.getApplication().setLastUpdateTime(lastUpdateTime);
            listView.getLoadingLayout()
                    .setLastUpdatedLabel(lastUpdateTime.toString());
        }
    }

    public String getSort() {
        // Prefers the live tab selection. Without tabs it returns the single tab's sort, or null.
        if (tabController != null)
            return tabController.getSort();
        return sort;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    // 获得所有tab
    public List<ClipMeta.Tab> getTabs() {
        // Returns null rather than an empty list when the app has no clips or the current clip was
        // not found, so callers must check for both null and empty.
        if (appClips == null || appClips.size() == 0)
            return null;

        if (currentClip == null)
            return null;

        return currentClip.getTabs();
    }

    private void prepareData(CardLink link) {
        // Order matters. The link is filtered before the adapter sees it, the refresh listener is
        // put back in case refreshSilently removed it, and the footer is rebuilt from the same
        // link.
        AdCardFilter.process(link);

        adapter.setData(link);

        listView.setOnRefreshListener(refreshListener);

        resetFooter(link);
    }

    private void resetFooter(CardLink link) {
        Logger.d("ForumListViewController", "resetFooter");
        // A null link or a link of size 0 shows the no-data footer. A non-empty link shows no-more
        // when noMore() is true, and otherwise a load-more footer with a fresh LoadMoreHandler.
        // For example, a link of 20 items with noMore false gets the load-more footer.
        if (link != null) {
            if (link.size() == 0) {
                Logger.d("ForumListViewController", "resetFooter setNoData() 0");
                listView.setNoData();
            } else {
                if (link.noMore()) {
                    Logger.d("ForumListViewController",
                            "resetFooter setNoMoreData()");
                    listView.setNoMoreData();
                } else {
                    Logger.d("ForumListViewController", "resetFooter setMore()");
                    listView.setMore(new LoadMoreHandler(this));
                }
            }
        } else {
            Logger.d("ForumListViewController", "resetFooter setNoData() 1");
            listView.setNoData();
        }
    }

    /**
     * Headline clicks take one of two paths. Items with a mix feed object open through LinkJumper
     * and return without reaching feedLoader. All others go to feedLoader.onCardClicked and are
     * logged as articles.
     */
    private class ItemClickHandler implements HeadlineView.OnHeadlineListener {
        @Override
        public void onHeadlineClick(CardMetaAtom atom, int position) {
            if (atom.getMixFeedItemBvo() != null) {
                LinkJumper.openItem((Activity) page.getContext(), atom
                        .getMixFeedItemBvo(), ShareTask.ShareSource.BANNER, position);
                // Feed info takes precedence for logging. A link id is logged as an unknown action
                // only when feed info is absent, and nothing is logged when both are missing.
                if (atom.getMixFeedItemBvo().getFeedInfo() != null)
                    Analytics.logFeed(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(),
                            atom.getMixFeedItemBvo().getFeedInfo().getPosition(),
                            atom.getMixFeedItemBvo().getType(),
                            atom.getMixFeedItemBvo().getLinkId(),
                            "1");
                else if (atom.getMixFeedItemBvo().getLink() != null)
                    Analytics.logAction(ActionLogs.create(clipSession.getClipId(),
                            atom.getMixFeedItemBvo().getLink().getId(),
                            position + 1,
                            ActionLogs.ActionType.UNKNOW));
                return;
            }

            feedLoader.onCardClicked(atom);
            if (atom.getArticle() != null) {
                // Positions are logged one-based, so the first row is logged as 1.
                Analytics.logAction(ActionLogs.create(clipSession.getClipId(),
                        atom.getArticleId(),
                        position + 1,
                        ActionLogs.typeOf(atom.getArticle())));
                // The cl_pic value is the article's clip id when either the current sq or SQ_ARGS
                // is empty, and SQ_ARGS otherwise.
                if (StringUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq())
                        || StringUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS)) {
                    ZhiyueApplication.getInstance().getDataStatistic().setCurrentCl(
                            "cl_pic",
                            atom.getArticle().getClipId()
                    );
                } else {
                    ZhiyueApplication.getInstance().getDataStatistic().setCurrentCl(
                            "cl_pic",
                            ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS
                    );
                }
            }
        }

        @Override
        public void onPageStateChanged(int i, int j) {
        }
    }

    public enum ScrollTarget {
        INVALID, KEEP, TOP, OVER_BODY_SORT
    }
}
