/*
 * Drives the service category screen. On init it sets the header, adds a refresh footer to the
 * category list, starts loading categories through SpLikeService and wires the header buttons. The
 * first load and later refreshes both report to one shared SpCatListCallback, which reads
 * oldPosition and zhiyueModel from this presenter, so zhiyueModel must be set before loadData
 * runs. The selected position is written in onSaveInstanceState and read back in init.
 */
package com.dormevio.zhiyue.android.view.activity.sp;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.task.SpLikeService;

public class SpCatsPresenter extends ActivityPageBase {
	/**
	 * Bundle key under which the selected category position is saved and restored.
	 */
	private static String OLD_POSITION_KEY = "SP_OLD_POSITION";
	/**
	 * Becomes true at the end of init, and its value does not depend on whether category loading
	 * succeeded.
	 */
	boolean dataReady = false;
	/**
	 * Shared by loadData and onRefresh so that both paths fill the list the same way.
	 */
	SpLikeService.LoadCallback refreshCallback = new SpCatListCallback(this);
	ZhiyueModel zhiyueModel;



	private void onRefresh() {
		// Unlike the follow-up refresh in SpCatListCallback, this call passes true and the shared
		// callback, so its result refills the list.
		new SpLikeService(zhiyueModel).refreshCats(true, refreshCallback);
	}

	/**
	 * Selected position restored from saved state, where 0 means none; SpCatListCallback scrolls
	 * only when it is above 0.
	 */
	int oldPosition;

	public SpCatsPresenter(Activity activity, View view, int index) {
		super(activity, view);
	}

	public SpCatsPresenter(Activity activity) {
		super(activity, null);
	}

	@Override
	public boolean isReady() {
		return dataReady;
	}

	@Override
	public boolean init(Bundle savedInstanceState, Object userData) {
		super.init(savedInstanceState, userData);
		if (needsLoadingHint())
			new LoadingDialog(getActivity()).show(0);

		// The header title is set only when userData is an SpCatsActivity.MetaInfo; any other data
		// leaves the title as laid out.
		if (userData instanceof SpCatsActivity.MetaInfo) {
			SpCatsActivity.MetaInfo metaInfo = (SpCatsActivity.MetaInfo) userData;
			((TextView) findViewById(R.id.header_title)).setText(metaInfo.title);
		}

		// The model must be read before loadData, because both the loader and the shared callback
		// use zhiyueModel.
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		((ListView) activity.findViewById(R.id.sp_cat_list)).addFooterView(activity.getLayoutInflater().inflate(
				R.layout.list_footer_item_for_refresh, null));
		loadData();

		findViewById(R.id.btn_header_right_0).setOnClickListener(new LikedFeedClickListener(this));

		// Restores the position written by onSaveInstanceState, if a saved state exists.
		if (savedInstanceState != null)
			oldPosition = savedInstanceState.getInt(OLD_POSITION_KEY);

		if ((canGoBack())) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}

		dataReady = true;
		return true;
	}

	/**
	 * Builds a filter for the liked-feed type, limited to the SP sub-type, with no clip id, VIP
	 * off, open set and location off. It takes its title and show level from the application, then
	 * hands the filter to ProfileSaver to open the feed.
	 */
	final void openLikedFeed() {
		FeedFilter filter = new FeedFilter();
		filter.setTitle(activity.getString(R.string.spcat_liked_title));
		filter.setFeedSource(MainFeeds.FeedType.MYLIKE_FEED);
		filter.setShowType(((ZhiyueApplication) activity.getApplication()).getFlagLevel());
		filter.setClipId(null);
		filter.setSub(ClipMeta.SubType.SP.ordinal());
		filter.setVip(false);
		filter.setOpen(true);
		filter.setLbs(false);
		ProfileSaver.openFeed(activity, filter);
	}

	@Override
	public void update(Object data, boolean isAutoPlay) {

	}

	private void loadData() {
		new SpLikeService(zhiyueModel).loadCats(refreshCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (activity.isFinishing() || activity == null)
			return;

		// If the list is missing or has no adapter yet, nothing is saved.
		ListView weatherList = (ListView) activity.findViewById(R.id.sp_cat_list);
		if (weatherList != null) {
			if (weatherList.getAdapter() != null) {
				// If the adapter is not a HeaderViewListAdapter or does not wrap an SpCatAdapter,
				// a ClassCastException is caught below and the position is left unsaved.
				try {
					HeaderViewListAdapter adapter = (HeaderViewListAdapter) weatherList.getAdapter();
					SpCatAdapter mAdapter = (SpCatAdapter) adapter.getWrappedAdapter();
					if (mAdapter != null) {
						int postion = mAdapter.getSelectedPosition();
						outState.putInt(OLD_POSITION_KEY, postion);
					}
				} catch (Exception e) {
					// the position is simply not saved
				}
			}
		}
	}

	@Override
	public void finish() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void refresh() {
		// The base refresh runs first, then a forced category reload through the shared callback.
		super.refresh();
		onRefresh();
	}
}
