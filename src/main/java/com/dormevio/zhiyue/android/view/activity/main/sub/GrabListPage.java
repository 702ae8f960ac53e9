/*
 * Shows a list of grab articles with live countdowns. onCreate builds the list controller, starts
 * the first load and wires the add and back buttons. GrabItemBinder then registers upcoming or
 * running rows in countdownItems and starts the timer. A Handler posts CountdownRunnable one
 * second ahead; each tick refreshes every registered item, drops finished ones and reposts only
 * while items remain. When no items remain, stopTimer also discards the map. The login, bind and
 * apply screens report back through onActivityResult, which reopens the apply flow or submits the
 * pending application.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class GrabListPage extends ActivityPageBase {

	ZhiyueModel zhiyueModel;
	ZhiyueApplication appContext;
	LoadMoreController listController;

	AsyncQueryTask.ActionCallback<VoActionResult> callback;
	Article selectedArticle;
	/**
	 * Rows waiting for an application, keyed by view holder. submitApply consumes them and then
	 * replaces the map.
	 */
	Map<GrabViewHolder, Article> pendingArticles;
	public static final Map<String, ClipMeta> clipCache = new HashMap<String, ClipMeta>();

	/**
	 * Action button backgrounds for the waiting (status 2) and running (status 3) rows.
	 */
	static final int colorWaiting = Color.parseColor("#f6bb37");
	static final int colorDoing = Color.parseColor("#f26641");
	
	boolean ready = false;
	String clipId;
	/**
	 * Request codes matched in onActivityResult; GrabClickListener passes the login and bind
	 * codes.
	 */
	int REQUEST_LOGIN = 3;
	int REQUEST_APPLY = 4;
	int REQUEST_BIND = 5;
	
	/** The forward flag the screen was opened with. */
	final boolean forward;

	/**
	 * The place argument becomes the clip id passed to the list query.
	 */
	public GrabListPage(Activity activity, String place, String entry, boolean forward) {
		super(activity, null);
		this.clipId = place;
		this.forward = forward;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	/**
	 * A page that is the whole screen (no root view of its own) shows the loading dialog while
	 * the list loads.
	 */
	boolean isLoadingEnabled() {
		return rootView == null;
	}

	/**
	 * A page that is the whole screen has a back button.
	 */
	boolean isBackEnabled() {
		return rootView == null;
	}

	@Override
	public boolean onCreate(Bundle paramBundle, Object paramObject) {
		super.onCreate(paramBundle, paramObject);
		if (isLoadingEnabled()) {
			new LoadingDialog(getActivity()).show(0);
		}
		appContext = (ZhiyueApplication) getApplication();
		zhiyueModel = appContext.getModel();
		// Created before initList and the first load so that rows and result handlers never see a
		// null map.
		pendingArticles = new HashMap<GrabViewHolder, Article>();
		initList();
		loadGrabList(clipId, true, false);
		
		findViewById(R.id.text_add_grab).setOnClickListener(new GrabClickListener(this));
		
		if (isBackEnabled()) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}
		
		// Set last, so isReady turns true only after the list and buttons are wired.
		ready = true;
		return true;
	}
	
	final void openGrabApply() {
		ApplyGrabActivity.start(getActivity());
	}
	
	///////////////////////////////////
	// count down timer here
	// unfinished grab items
	TreeMap<String, GrabItem> countdownItems;
	Handler handler;
	Runnable runnable;
	/**
	 * Starts true so the first registered item makes updateTimer start the loop. onPause sets it
	 * again, so the next tick returns without reposting and the loop ends.
	 */
	boolean paused = true;

	/**
	 * Pairs a row's countdown layout with the article it counts for.
	 */
	class GrabItem {
		LinearLayout itemLayout;
		Article article;

		GrabItem(LinearLayout itemLayout, Article article) {
			this.itemLayout = itemLayout;
			this.article = article;
		}
	}

	/**
	 * Starts the loop only when items exist and it is not already running. The paused check keeps
	 * repeated binds from posting the runnable twice; with no items, everything is torn down.
	 */
	final void updateTimer() {
		if (countdownItems == null || countdownItems.size() <= 0)
			stopTimer();
		else if (paused) {
			paused = false;
			if (handler == null)
				handler = new Handler();
			if (runnable == null)
				runnable = new CountdownRunnable(this);
			startTimer();
		}
	}

	/**
	 * Posts one tick a second ahead; CountdownRunnable calls this again after each tick that
	 * leaves items. It does nothing after stopTimer has cleared the handler.
	 */
	final void startTimer() {
		if (handler != null && runnable != null)
			handler.postDelayed(runnable, 1000);
	}

	/**
	 * Also drops every registered item, so rows bound later must register again. removeCallbacks
	 * cancels a tick that is already queued.
	 */
	final void stopTimer() {
		paused = true;
		countdownItems = null;
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	/**
	 * Refreshes each item and removes, through the iterator, any item that no longer counts down.
	 * It returns whether any item remains, and false for a null or empty map.
	 */
	final boolean pruneExpiredItems() {
		if (countdownItems == null || countdownItems.size() <= 0)
			return false;
		Iterator<Entry<String, GrabItem>> it = countdownItems.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, GrabItem> entry = it.next();
			if (!updateItemCountdown(entry.getValue()))
				it.remove();
		}
		return countdownItems.size() > 0;
	}

	// Shows the time left until the start, or until the end once started; false when the item has no countdown.
	final boolean updateItemCountdown(GrabItem item) {
		Article article = item.article;
		LinearLayout view = item.itemLayout;
		int status = article.getStatus();
		long current = System.currentTimeMillis();
		// Both times are truncated to whole seconds and come from the client-side start and end
		// times.
		long startSeconds = (article.getClientStartTime() - current) / 1000;
		long endSeconds = (article.getClientEndTime() - current) / 1000;
		if (status == 2) {
			if (startSeconds > 0) {
				// For example, 90061 s gives 1 day, 1 hour, 1 min and 1 sec. Each field is
				// zero-padded to two digits, but a day count above 99 shows in full.
				long day = startSeconds / (60 * 60 * 24);
				long hour = (startSeconds % (60 * 60 * 24) / (60 * 60));
				long min = startSeconds % (60 * 60) / 60;
				long sec = startSeconds % 60;

				((TextView) view.findViewById(R.id.day_grab_item)).setText(day < 10 ? ("0" + Long.toString(day)) : Long.toString(day));
				((TextView) view.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? ("0" + Long.toString(hour)) : Long.toString(hour));
				((TextView) view.findViewById(R.id.min_grab_item)).setText(min < 10 ? ("0" + Long.toString(min)) : Long.toString(min));
				((TextView) view.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? ("0" + Long.toString(sec)) : Long.toString(sec));
			} else if (endSeconds < 0) {
				// Started and already ended: the caller removes the item. Started but not yet
				// ended: the digits count down to the end instead.
				return false;
			} else {
				long day = endSeconds / (60 * 60 * 24);
				long hour = (endSeconds % (60 * 60 * 24) / (60 * 60));
				long min = endSeconds % (60 * 60) / 60;
				long sec = endSeconds % 60;
				((TextView) view.findViewById(R.id.day_grab_item)).setText(day < 10 ? ("0" + Long.toString(day)) : Long.toString(day));
				((TextView) view.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? ("0" + Long.toString(hour)) : Long.toString(hour));
				((TextView) view.findViewById(R.id.min_grab_item)).setText(min < 10 ? ("0" + Long.toString(min)) : Long.toString(min));
				((TextView) view.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? ("0" + Long.toString(sec)) : Long.toString(sec));
			}
			if (startSeconds < 0) {
				if (endSeconds < 0) {
					
				} else if (endSeconds == 0) {
					
				} else {
					
				}
			}
		} else if (status == 3) {
			// Running items show the time to the end. At or past the end, the digits are left as
			// they were and the method still returns true.
			if (endSeconds > 0) {
				long day = endSeconds / (60 * 60 * 24);
				long hour = (endSeconds % (60 * 60 * 24) / (60 * 60));
				long min = endSeconds % (60 * 60) / 60;
				long sec = endSeconds % 60;
				((TextView) view.findViewById(R.id.day_grab_item)).setText(day < 10 ? ("0" + Long.toString(day)) : Long.toString(day));
				((TextView) view.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? ("0" + Long.toString(hour)) : Long.toString(hour));
				((TextView) view.findViewById(R.id.min_grab_item)).setText(min < 10 ? ("0" + Long.toString(min)) : Long.toString(min));
				((TextView) view.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? ("0" + Long.toString(sec)) : Long.toString(sec));
			}
			if (startSeconds < 0) {
				if (endSeconds < 0) {

				} else if (endSeconds == 0) {
					
				} else {
					
				}
			}
		} else
			return false;
		return true;
	}

	// ListView for grab list;
	private void initList() {
		// The binder and the view creator both hold this page. Pull-to-refresh is turned off right
		// after construction.
		listController = new GrabListController(this, getActivity(), R.layout.item_grab_list,
				(LoadMoreListView) findViewById(R.id.list), null, new GrabItemBinder(this), new GrabItemViewCreator(this));
		listController.setRefreshEnabled(false);
	}

	final void loadGrabList(String clipId, boolean refresh, boolean loadMore) {
		// Results arrive through GrabListLoadCallback; the refresh and loadMore flags are passed
		// on unchanged.
		new AccountInfoLoader(zhiyueModel).queryGrabList(clipId, refresh, loadMore, new GrabListLoadCallback(this));
	}

	/**
	 * Row views kept per row. articleId records which article this row is registered under in
	 * countdownItems.
	 */
	class GrabViewHolder extends GenericListController.ViewHolder {
		public TextView title;
		public TextView descText;
		public Button applyButton;
		public TextView countText;
		public ImageView coverImage;
		public String articleId;
		public TextView startText;
		public TextView endText;
		public TextView stateText;
		public Button actionButton;
		public TextView statusText;
		public LinearLayout countdownLayout;
		public TextView hintText;
		public View divider;
		public ImageView redPacketIcon;
	}

	/**
	 * Does nothing; the back button closes the activity through FinishClickListener instead.
	 */
	@Override
	public void finish() {
	}

	@Override
	public void onDataLoaded(Object paramT, boolean paramBoolean) {
		pruneExpiredItems();
		updateTimer();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from login or apply continues the flow. The bind result code is not
		// checked; the user state is read again instead.
		if(requestCode == REQUEST_LOGIN && resultCode == 1) {
			openGrabApply();
		} else if(requestCode == REQUEST_APPLY && resultCode == 1) {
			submitApply();
		} else if(requestCode == REQUEST_BIND) {
			if(zhiyueModel.isUserAnonymous())
				return;
			else if(!zhiyueModel.getUser().isBinded())
				return;
			openGrabApply();
		}	
		return;
	}

	/**
	 * Each pass overwrites selectedArticle and callback, so a single application is sent, for the
	 * last entry visited. The map is then replaced so those entries are not sent again.
	 */
	final void submitApply() {
		for(Map.Entry<GrabViewHolder, Article> entry : pendingArticles.entrySet()) {
			GrabViewHolder holder = entry.getKey();
			selectedArticle = entry.getValue();
			
			callback = new PublishPostCallback(this,holder);
		}

		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication)getApplication()).getModel());
		loader.applyGrab(selectedArticle.getId(), callback);
		pendingArticles = new HashMap<GrabViewHolder, Article>();
	}

	@Override
	public void onDestroy() {
		// Frees bitmaps under the list layout, then stops the timer, which clears the items,
		// handler and runnable.
		BitmapRecycler.recycle(getActivity().findViewById(R.id.lay_list));
		stopTimer();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only raises the flag, and the next tick sees it and stops reposting. A later updateTimer
		// restarts the loop because paused is true.
		paused = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	
}
