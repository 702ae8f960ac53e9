/*
 * Drives the street page, which shows either a selected-products list or a group list; a group
 * square shows only the group list. setupPage wires the model, image cache and location
 * controller, builds the lists and headers, and sets dataReady last. onLoadComplete then restarts
 * locating or enables group loading, and schedules a one-second countdown refresh. groupMap holds
 * the rows whose countdowns are updated: removeExpiredGroups drops ended ones, and
 * stopRefreshTimer clears the map and the timer. Headers reuse their HeadlineView and
 * ColumnSelector through a tag holder, and column metadata goes into a static cache shared by all
 * instances.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.activity.main.sub.LocationController;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.widget.ColumnSelector;
import com.dormevio.zhiyue.android.view.widget.HeadlineView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StreetClipFragment extends ActivityPageBase {
	/**
	 * Filled by bindHeaderView keyed by clip id and read by getClipMeta. A duplicate id overwrites
	 * the earlier entry, and nothing here removes entries.
	 */
	public static final Map<String, ClipMeta> clipMetaCache = new HashMap<String, ClipMeta>();

	/**
	 * Row background while a group waits to start (status 1 in updateGroupStatus).
	 */
	final static int waitingColor = Color.parseColor("#2ecc71");
	/**
	 * Row background while a group is running (status 2).
	 */
	final static int doingColor = Color.parseColor("#ff6b50");

	// true once setupPage has finished
	boolean dataReady = false;
	// Whether the group list is shown instead of the selected list
	boolean selectedMode = false;
	// Whether the page is used in the group square
	boolean isGroup = false;
	/**
	 * For tabIndex 0 the first constructor sets these to 1 and 2 and requestCode to 3; the second
	 * constructor keeps these defaults.
	 */
	int firstTabId = 1;
	int secondTabId = 2;
	// request code for the login activity
	int requestCode = 3;

	ZhiyueApplication app;
	ZhiyueModel zhiyueModel;
	ImageLoader imageLoader;
	LocationController clipLoader;
	Map<String, String> paramMap = new TreeMap<String, String>();
	/**
	 * Null and empty are treated alike by scheduleRefresh and removeExpiredGroups;
	 * stopRefreshTimer resets it to null.
	 */
	TreeMap<String, GroupEntry> groupMap;

	/**
	 * clipName is the group-square title; clipId goes to statistics, badges and action logs.
	 */
	String clipName;
	String clipId;

	/**
	 * selectedList is built only on street pages, so code that touches it runs only when isGroup
	 * is false.
	 */
	LoadMoreController groupList;
	LoadMoreController selectedList;
	/**
	 * Created lazily in bindHeaderView and shared by every headline view it builds.
	 */
	ArticleClickHandler headlineListener;
	boolean isLocating = false;
	/**
	 * Passed to loadGroups; when it is empty after a load, onLoadComplete restarts locating.
	 */
	String locationCode;

	/**
	 * handler and runnable are created lazily by scheduleRefresh and dropped by stopRefreshTimer.
	 * refreshEnabled is false while a refresh is pending, so repeated scheduleRefresh calls post
	 * only once; onPause sets it back to true.
	 */
	Handler handler;
	Runnable runnable;
	boolean refreshEnabled = true;

	/**
	 * Root-view variant. tabIndex offsets the tab ids and login request code, e.g. tabIndex 5
	 * gives 6, 7 and 8.
	 */
	public StreetClipFragment(Activity activity, View rootView, int tabIndex, String clipId, String clipName, boolean isGroup) {
		super(activity, rootView);
		firstTabId = tabIndex + 1;
		secondTabId = tabIndex + 2;
		this.requestCode = tabIndex + 3;
		this.isGroup = isGroup;
		this.clipId = clipId;
		this.clipName = clipName;
	}

	/**
	 * Variant without a root view; tab ids and requestCode keep 1, 2 and 3.
	 */
	public StreetClipFragment(Activity activity, String clipId, String clipName, boolean isGroup) {
		super(activity, null);
		this.isGroup = isGroup;
		this.clipId = clipId;
		this.clipName = clipName;
	}


	@Override
	public boolean isDataReady() {
		return dataReady;
	}

	@Override
	public boolean setupPage(Bundle savedInstanceState, Object arg) {
		super.setupPage(savedInstanceState, arg);
		if (needShowLoading()) {
			new LoadingDialog(getActivity()).show(0);
		}

		// These fields must be set before any list or header is built, because later callbacks
		// read the model, the image loader and the location controller.
		app = (ZhiyueApplication) getApplication();
		zhiyueModel = app.getModel();
		imageLoader = app.getImageCache();
		clipLoader = new LocationController(activity);

		// Both branches start the title in non-selected mode, which on a street page shows the
		// selected list.
		if (isGroup) {
			// Group square
			initGroupHeader();
			updateTitleMode(false);
			ZhiyueApplication.getInstance().getDataStatistic().setCurrentSq("sq_group", clipId);
		} else {
			// Street selected
			initSelectedList();
			// Street group
			initGroupHeader();
			startLocating();
			updateTitleMode(false);
			ZhiyueApplication.getInstance().getDataStatistic().setCurruntSt("st_choose", clipId);
		}

		// Every tap on the add-group control goes through the login check in
		// AddGroupClickListener.
		findViewById(R.id.text_add_product_group).setOnClickListener(new AddGroupClickListener(this));


        /* Back Button */
		if (hasBackButton()) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back).setOnClickListener(new BackButtonListener(this));
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}

		// Set only after every view and listener is wired, so isDataReady never reports a
		// half-built page.
		dataReady = true;
		return true;
	}

	/* Locating actions */
	private void startLocating() {
		// Marked not locating before the request; the timeout runnable and the callback both get
		// this fragment.
		isLocating = false;
		((TextView) findViewById(R.id.text_locate_status)).setText(R.string.product_clip_locating);		
		// A fresh local Handler, not the refresh handler field, posts the 3000 ms locate timeout,
		// so stopRefreshTimer does not cancel it.
		Handler handler = new Handler();
		handler.postDelayed(new LocateTimeoutRunnable(this), 3 * 1000);
		clipLoader.requestLocation(new LocateCallback(this));
	}

	private void stopLocating() {
		clipLoader.stopUpdates();
	}

	/* Click listener for headline items */
	class ArticleClickHandler implements HeadlineView.OnHeadlineListener {
		@Override
		public void onPageStateChanged(int state, int selectedPage) {
		}

		@Override
		public void onHeadlineClick(CardMetaAtom atom, int pos) {
			if (atom.getMixFeedItemBvo() != null) {
				LinkJumper.openFeedItem(activity, atom.getMixFeedItemBvo());
				if (atom.getMixFeedItemBvo().getFeedInfo() != null)
					Analytics.trackFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(),
							atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
				else if (atom.getMixFeedItemBvo().getLink() != null)
					Analytics.trackAction(ActionLogs.linkAction(clipId, atom.getMixFeedItemBvo().getLink().getId(), pos + 1, ActionLogs.ActionType.UNKNOW));
			} else {
				// Each flag is on only when its field is exactly 1, except share, which is on for
				// any value other than 0.
				boolean allowComment = atom.getArticle().getHref() == 1 ? true : false;
				boolean allowShare = atom.getArticle().getShare() == 0 ? false : true;
				boolean allowReward = atom.getArticle().getCmtAble() == 1 ? true : false;
				boolean allowLike = atom.getArticle().getLikeAble() == 1 ? true : false;
				int defaultTab = atom.getArticle().getAction();
				boolean fromIntent = ArticleIntentParser.isFromIntent(activity.getIntent());
				// This local clipId shadows the fragment field. It falls back to the card's clip
				// meta id when the article has none.
				String clipId = atom.getArticle().getClipId();
				if (StringUtils.isEmpty(clipId) && atom.getClip() != null && atom.getClip().getMeta() != null) {
					clipId = atom.getClip().getMeta().getId();
				}

				Analytics.trackAction(ActionLogs.articleAction(isGroup ? ActionLogs.Scene.GROUP : ActionLogs.Scene.STREET, atom.getArticleId(), pos + 1, ActionLogs.actionTypeOf(atom.getArticle())));

				ArticleIntentParser.openArticle(activity, "", atom, allowLike,
						allowShare, allowComment, allowReward, fromIntent, clipId, defaultTab);
			}
		}
	}

	/**
	 * ReloadCallback receives the result. Called after a signed-in add-group tap and after a
	 * successful login return.
	 */
	final void reloadStreetData() {
		new AccountInfoLoader(zhiyueModel).loadStreetPageInfo(new ReloadCallback(this), false);
	}

	/**
	 * With no group rows, cancels any pending refresh and resets the timer state. Otherwise it
	 * posts one refresh a second later, unless one is already pending.
	 */
	final void scheduleRefresh() {
		if (groupMap == null || groupMap.size() <= 0) {
			stopRefreshTimer();
			return;
		}

		if (refreshEnabled) {
			refreshEnabled = false;

			if (handler == null) {
				handler = new Handler();
			}
			if (runnable == null) {
				runnable = new RefreshRunnable(this);
			}

			startRefreshTimer();
		}
	}

	/**
	 * Posts the runnable once with a 1000 ms delay; it does nothing until scheduleRefresh has
	 * created both objects.
	 */
	final void startRefreshTimer() {
		if (handler != null && runnable != null) {
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Nulls handler and runnable after cancelling, so the next scheduleRefresh builds fresh ones.
	 */
	final void stopRefreshTimer() {
		refreshEnabled = true;
		groupMap = null;

		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	/**
	 * Refreshes each row's countdown and drops rows whose status is neither waiting nor running.
	 * Removal goes through the iterator, which is allowed during iteration. Returns whether any
	 * rows remain, and false for a null or empty map.
	 */
	final boolean removeExpiredGroups() {
		if (groupMap == null || groupMap.size() <= 0) {
			return false;
		}
		int size = 0;
		Iterator<Map.Entry<String, GroupEntry>> iterator = groupMap.entrySet().iterator();
		while (iterator.hasNext()) {
			if (!updateGroupStatus(iterator.next().getValue())) {
				iterator.remove();
			}
		}

		size = groupMap.size();
		return size > 0;
	}

	/**
	 * Status 1 counts down to the client start time and status 2 to the client end time. Any other
	 * status hides the row and returns false, so removeExpiredGroups drops it.
	 */
	final boolean updateGroupStatus(GroupEntry entry) {
		OrderProductMeta product = entry.product;
		LinearLayout layout = entry.entryLayout;
		int status = product.getCurrentGroupStatus();
		long curtime = System.currentTimeMillis();

		if (status == 1) {
			// Group square is waiting
			long remain = (product.getClientStartTime() - curtime) / 1000;

			long ret = 0;
			ret = remain / (24 * 3600);
			long day = ret;
			ret = remain % (24 * 3600) / 3600;
			long hour = ret;
			ret = remain % (3600) / 60;
			long minute = ret;
			ret = remain % 60;
			long second = ret;

			layout.setVisibility(View.VISIBLE);
			layout.setBackgroundColor(waitingColor);
			((TextView) layout.findViewById(R.id.text_product_status)).setText(R.string.street_rush_waiting_status);
			((TextView) layout.findViewById(R.id.text_status_day)).setText((day >= 10) ? Long.toString(day) : "0" + Long.toString(day));
			((TextView) layout.findViewById(R.id.text_status_hour)).setText((hour >= 10) ? Long.toString(hour) : "0" + Long.toString(hour));
			((TextView) layout.findViewById(R.id.text_status_minite)).setText((minute >= 10) ? Long.toString(minute) : "0" + Long.toString(minute));
			((TextView) layout.findViewById(R.id.text_status_second)).setText((second >= 10) ? Long.toString(second) : "0" + Long.toString(second));
			return true;
		} else if (status == 2) {
			// Group square is running
			long remain = (product.getClientEndTime() - curtime) / 1000;

			long ret = 0;
			ret = remain / (24 * 3600);
			long day = ret;
			ret = remain % (24 * 3600) / 3600;
			long hour = ret;
			ret = remain % (3600) / 60;
			long minute = ret;
			ret = remain % 60;
			long second = ret;

			layout.setVisibility(View.VISIBLE);
			layout.setBackgroundColor(doingColor);
			((TextView) layout.findViewById(R.id.text_product_status)).setText(R.string.street_rush_doing_status);
			((TextView) layout.findViewById(R.id.text_status_day)).setText((day >= 10) ? Long.toString(day) : "0" + Long.toString(day));
			((TextView) layout.findViewById(R.id.text_status_hour)).setText((hour >= 10) ? Long.toString(hour) : "0" + Long.toString(hour));
			((TextView) layout.findViewById(R.id.text_status_minite)).setText((minute >= 10) ? Long.toString(minute) : "0" + Long.toString(minute));
			((TextView) layout.findViewById(R.id.text_status_second)).setText((second >= 10) ? Long.toString(second) : "0" + Long.toString(second));
			return true;
		} else {
			// Group square is ended, should filter it from list
			layout.setVisibility(View.GONE);
			return false;
		}
	}

	/* Initiate View of Street Selected : R.id.list_selected */
	private void initSelectedList() {
        /* Initiate OrderProductAdapter */
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated without a parent so the adapter can attach it as the list header.
		View headerView = inflater.inflate(R.layout.street_header_item, null);
		selectedList = new OrderProductAdapter(this,
				getActivity(), R.layout.street_selected_item,
				(LoadMoreListView) findViewById(R.id.list_selected), 
				headerView,
				new SelectedItemClickListener(this),
				new StreetListCallback(this));
		// The selected list starts marked as having no further pages.
		selectedList.setHasMore(false);
	}

	/* Init View of Street Group : R.id.list_group */
	private void initGroupHeader() {
		// Each list gets its own header inflated from the same layout; the status tabs are bound
		// before the group list takes the header.
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View headerView = inflater.inflate(R.layout.street_header_item, null);

		bindStatusTabs(headerView);
		isSell = true;
		setupGroupList(headerView);
	}

	/**
	 * The first call creates the controller with no further pages. Later calls keep the existing
	 * controller and only turn load-more off, so only the first call's header is used.
	 */
	final void setupGroupList(View headerView) {
		if (groupList == null) {
			groupList = new LoadMoreController<>(getActivity(),
					R.layout.group_list_item,
					(LoadMoreListView) findViewById(R.id.list_group), 
					headerView,
					new GroupLoadMoreCallback(this),
					new GroupItemCallback(this));
			groupList.setHasMore(false);
		} else {
			groupList.setLoadMoreEnabled(false);
		}
	}

	/**
	 * The doing tab starts highlighted with its border visible. Each tab's listener gets the
	 * opposite tab first, then its own tab and the header.
	 */
	private void bindStatusTabs(View headerView) {
		final View waitButton = headerView.findViewById(R.id.status_wait);
		final View doingButton = headerView.findViewById(R.id.status_doing);
		((TextView) waitButton.findViewById(R.id.name)).setText(activity.getResources().getString(R.string.text_title_group_waiting));
		((TextView) doingButton.findViewById(R.id.name)).setText(activity.getResources().getString(R.string.text_title_group_doing));
		// set default color
		((TextView) waitButton.findViewById(R.id.name)).setTextColor(activity.getResources().getColor(ThemeUtils.getThemeColor(activity, R.color.iOS7_b)));
		((TextView) doingButton.findViewById(R.id.name)).setTextColor(activity.getResources().getColor(ThemeUtils.getThemeColor(activity, R.color.iOS7_d)));
		doingButton.findViewById(R.id.border).setVisibility(View.VISIBLE);

		waitButton.setOnClickListener(new StatusWaitClickListener(this, doingButton, waitButton, headerView));
		doingButton.setOnClickListener(new StatusWaitClickListener(this, waitButton, doingButton, headerView));
	}

	/**
	 * Each call makes a new response object, and LoadGroupsCallback gets the same status that was
	 * requested.
	 */
	final void loadGroups(String status, boolean upward, boolean fisrt, boolean fillHeader) {
		ApiResponse response = new ApiResponse();

		new AccountInfoLoader(zhiyueModel).loadGroupList(
				status, locationCode, upward, fisrt, response, fillHeader, new LoadGroupsCallback(this, status));
	}

	boolean isSell;

	final void bindHeaderView(View headerView, List<HeadLine> headLines,
			List<ClipMeta> clippers, String statStatus, boolean filterClip) {
		if (headerView == null)
			return;

		// The holder kept in the header's tag lets repeated binds reuse one HeadlineView and
		// ColumnSelector instead of rebuilding them.
		HeadlineColumnHolder holder;
		Object tag = headerView.getTag();
		if (tag != null && tag instanceof HeadlineColumnHolder)
			holder = (HeadlineColumnHolder) tag;
		else {
			holder = new HeadlineColumnHolder();
			headerView.setTag(holder);
		}

		// Non-empty headlines create or refresh the view and make it the root's only child. Null
		// or empty headlines recycle its bitmaps, clear the root and drop it from the holder.
		if (headLines != null && headLines.size() > 0) {
			HeadlineView headlineView = holder.getHeadlineView();
			if (headlineView == null) {
				if (headlineListener == null) {
					headlineListener = new ArticleClickHandler();
				}
				headlineView = new HeadlineView(getActivity(),                                      /* Screen Width */
						app.getDisplayMetrics().widthPixels, 4000, headlineListener);
				// Height is 0.3125 of the screen width: 1080 px wide gives 337 px, because the
				// cast truncates 337.5.
				headlineView.setHeight((int) (app.getDisplayMetrics().widthPixels * 0.3125f));
				headlineView.setData(headLines);
				holder.setHeadlineView(headlineView);
			} else {
				headlineView.setData(headLines);
			}
			((LinearLayout) headerView.findViewById(R.id.lay_headline_root))
					.removeAllViews();
			((LinearLayout) headerView.findViewById(R.id.lay_headline_root))
					.addView(headlineView.getRootView());
		} else {
			HeadlineView headlineView = holder.getHeadlineView();
			if (headlineView != null) {
				BitmapRecycler.recycle(headlineView.getRootView());
				((LinearLayout) headerView.findViewById(R.id.lay_headline_root))
						.removeAllViews();
				holder.setHeadlineView(null);
			}
		}

		// Columns follow the same pattern as headlines: reuse and re-add when present, recycle and
		// clear when empty.
		if (clippers != null && clippers.size() > 0) {
			for (ClipMeta clipMeta : clippers) {
				// Cached before the view is built, so getClipMeta can resolve every clip shown in
				// the columns.
				clipMetaCache.put(clipMeta.getId(), clipMeta);
			}
			ColumnSelector columnView = holder.getColumnView();
			if (columnView == null) {
				columnView = new ColumnSelector(getActivity(),
						app.getDisplayMetrics().widthPixels, imageLoader, headLines,
						new ColumnItemClickListener(this), !isGroup, StringUtils.equals(statStatus, "6"));
				columnView.setData(clippers);
				holder.setColumnView(columnView);
			} else {
				columnView.setData(clippers);
			}
			((LinearLayout) headerView.findViewById(R.id.lay_column_root))
					.removeAllViews();
			((LinearLayout) headerView.findViewById(R.id.lay_column_root))
					.addView(columnView.getSelectorView());
		} else {
			ColumnSelector columnView = holder.getColumnView();
			if (columnView != null) {
				BitmapRecycler.recycle(columnView.getSelectorView());
				((LinearLayout) headerView.findViewById(R.id.lay_column_root))
						.removeAllViews();
				holder.setColumnView(null);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for this fragment's login request code with result code 1.
		if (requestCode == this.requestCode && resultCode == 1) {
			reloadStreetData();
		}
	}

	@Override
	public void onLoadComplete(Object nw, boolean nrc) {

		// On a street page, a missing location code restarts locating; otherwise an empty group
		// list gets load-more switched on. The countdown refresh is scheduled in both cases.
		if (!isGroup) {
			if (StringUtils.isEmpty(locationCode)) {
				startLocating();
			} else {
				if (groupList.getDataCount() > 0) {
				} else {
					groupList.setLoadMoreEnabled(true);
				}
			}

			scheduleRefresh();
		}

		// The badge is shown only for a non-empty clip id.
		if (StringUtils.isNotEmpty(clipId)) {
			BadgeDisplay.show(activity, clipId);
		}
	}

	@Override
	public void finish() {

		return;
	}

	@Override
	public void checkRefresh() {
		super.checkRefresh();
		// Refreshes the active list: the group list on a group square or in selected mode,
		// otherwise the selected list. It returns early when that list is already refreshing or
		// loading more.
		if (isGroup || selectedMode) {
			if (!groupList.isRefreshing() && !groupList.isLoadingMore()) {
			} else {
				return;
			}
			groupList.setRefreshing();
		} else {
			if (!selectedList.isRefreshing() && !selectedList.isLoadingMore()) {
			} else {
				return;
			}
			selectedList.setRefreshing();
		}
	}

	/** Destroy Activity */
	@Override
	public void onDestroy() {
		// Only street pages stop the timer, because onLoadComplete schedules refresh only for
		// them.
		BitmapRecycler.recycle(getActivity().findViewById(R.id.lay_list));

		if (!isGroup) {
			stopRefreshTimer();
		}

		clipLoader.release();
	}

	final void updateTitleMode(boolean selectedMode) {
		// A group square shows a fixed, disabled title with the clip name, hides the switch labels
		// and ignores the argument.
		if (isGroup) {
			findViewById(R.id.text_group_title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_group_title)).setText(clipName);
			findViewById(R.id.text_selected_small).setVisibility(View.GONE);
			findViewById(R.id.text_group_big).setVisibility(View.GONE);
			findViewById(R.id.text_selected_big).setVisibility(View.GONE);
			findViewById(R.id.text_group_small).setVisibility(View.GONE);
			findViewById(R.id.text_group_title).setEnabled(false);
			findViewById(R.id.title_space).setVisibility(View.GONE);
		} else {
			// A street page stores the mode, shows one big and one small label and gives only the
			// small one a click listener. The locate status row is hidden in both modes.
			this.selectedMode = selectedMode;
			findViewById(R.id.text_group_title).setVisibility(View.GONE);
			findViewById(R.id.title_space).setVisibility(View.VISIBLE);

			if (selectedMode) {
				findViewById(R.id.text_selected_small).setVisibility(View.VISIBLE);
				findViewById(R.id.text_group_big).setVisibility(View.VISIBLE);
				findViewById(R.id.text_selected_big).setVisibility(View.GONE);
				findViewById(R.id.text_group_small).setVisibility(View.GONE);
				findViewById(R.id.text_selected_small).setOnClickListener(new SelectedSmallClickListener(this));
				findViewById(R.id.list_group).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_locate_status).setVisibility(View.GONE);
				findViewById(R.id.list_selected).setVisibility(View.GONE);
			} else {
				findViewById(R.id.text_selected_big).setVisibility(View.VISIBLE);
				findViewById(R.id.text_group_small).setVisibility(View.VISIBLE);
				findViewById(R.id.text_selected_small).setVisibility(View.GONE);
				findViewById(R.id.text_group_big).setVisibility(View.GONE);
				findViewById(R.id.text_group_small).setOnClickListener(new GroupSmallClickListener(this));
				findViewById(R.id.list_selected).setVisibility(View.VISIBLE);
				findViewById(R.id.list_group).setVisibility(View.GONE);
				findViewById(R.id.lay_locate_status).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		return;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops location updates and re-arms refreshEnabled, so the next scheduleRefresh can post
		// again.
		stopLocating();
		refreshEnabled = true;
	}

	public static ClipMeta getClipMeta(String clipId) {
		// Returns null for an id that no bindHeaderView call has cached.
		return clipMetaCache.get(clipId);
	}

	/**
	 * Pairs a countdown row with the product whose status and client times updateGroupStatus
	 * reads.
	 */
	class GroupEntry {
		LinearLayout entryLayout;
		OrderProductMeta product;
		GroupEntry(LinearLayout layout, OrderProductMeta meta) {
			this.entryLayout = layout;
			this.product = meta;
		}
	}

	/**
	 * Kept as the header view's tag by bindHeaderView; either view is null once its data came back
	 * empty.
	 */
	class HeadlineColumnHolder {
		HeadlineView headlineView;
		ColumnSelector columnView;

		public HeadlineView getHeadlineView() {
			return headlineView;
		}

		public void setHeadlineView(HeadlineView headlineView) {
			this.headlineView = headlineView;
		}

		public ColumnSelector getColumnView() {
			return columnView;
		}

		public void setColumnView(ColumnSelector columnView) {
			this.columnView = columnView;
		}
	}

	/**
	 * Holds a group row's views, including the four countdown text fields and the status text.
	 */
	class GroupItemHolder extends GenericListController.ViewHolder {

		public View entryView;
		public View clickArea;
		public View timeView;
		public View spaceView;
		public View footView;
		public View waitBar;
		public View doingBar;
		public View borderView;
		public View dividerView;

		public TextView dayText;
		public TextView hourText;
		public TextView minuteText;
		public TextView secondText;
		public TextView statusText;

		public ImageView avatarImage;
		public ImageView badgeImage;
		public TextView nameText;
		public TextView priceText;

	}
}
