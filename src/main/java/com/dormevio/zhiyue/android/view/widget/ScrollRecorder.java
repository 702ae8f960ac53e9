/*
 * Tracks how far a list has scrolled and drives a recommendation view for a user counted as logged
 * in while the static day flag is clear. The constructor sets login and the day flag from the
 * stored "rec_tag" time, and onResume can later promote a session to logged in. onScroll feeds
 * recordScroll, then calls init() between two and five screen heights and hides the view beyond
 * five. Because the day flag is static, hiding the view in one instance stops it for every
 * instance.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 滚动记录
 */
@NBSInstrumented
public class ScrollRecorder implements View.OnClickListener {
	/**
	 * Keyed by list position, each value is an ItemScroll with that item's last seen height and
	 * top; positions never seen stay absent and count as zero.
	 */
	private SparseArray itemScrolls = new SparseArray(0); // 项滚动
	private int currentPosition = 0; // 当前项
	Activity activity;
	private static boolean recShownToday;
	private int height;
	private boolean loggedIn;
	private boolean anonymousRecExpired;
	ZhiyueModel zhiyueModel;
	UserSettings userSettings = ZhiyueApplication.getInstance()
			.getUserSettings();

	public ScrollRecorder(Context context, ViewGroup rootView) {
		this.activity = (Activity) context;
		if (rootView instanceof RelativeLayout) {
			rootLayout = (RelativeLayout) rootView;
		}
		this.height = context.getResources().getDisplayMetrics().heightPixels;
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		if (zhiyueModel != null) {
			User user = zhiyueModel.getUser();
			if (user != null && !user.isAnonymous()) {
				loggedIn = true;
				if (userSettings != null) {
					// Sets the day flag when now falls before the midnight that ends the stored
					// tag's day. E.g. a tag at 10:30 counts as shown at 23:00 that day but not at
					// 08:00 the next. The lenient Calendar rolls a day past month end into the
					// next month.
					long tag = userSettings.getLong("rec_tag", 0);
					Calendar calendar = Calendar.getInstance();
					long now = calendar.getTimeInMillis();
					calendar.setTimeInMillis(tag);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.DAY_OF_MONTH,
							calendar.get(Calendar.DAY_OF_MONTH) + 1);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					if (now <= calendar.getTimeInMillis())
						recShownToday = true;
					else
						recShownToday = false;
				}
			} else if (userSettings != null) {
				long tag = userSettings.getLong("rec_tag", 0);
				Calendar calendar = Calendar.getInstance();
				long now = calendar.getTimeInMillis();
				calendar.setTimeInMillis(tag);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.DAY_OF_MONTH,
						calendar.get(Calendar.DAY_OF_MONTH) + 1);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// For an anonymous user the same boundary marks the tag as expired once now passes
				// it; the static day flag keeps its earlier value.
				if (now > calendar.getTimeInMillis())
					anonymousRecExpired = true;
			}
		}
	}

	public void onResume() {
		// Promotes a session only when it is not logged in, lacks the day flag, has an expired tag
		// and the user has since become non-anonymous, after which onScroll starts acting.
		if (!loggedIn && !recShownToday) { // 登录之前（匿名或非匿名时长超了）
			if (anonymousRecExpired) {
				if (zhiyueModel != null) {
					User user = zhiyueModel.getUser();
					if (user != null && !user.isAnonymous()) {
						recShownToday = false;
						loggedIn = true;
						anonymousRecExpired = false;
					}
				}
			}
		}
	}

	View recommendView;
	RelativeLayout rootLayout;
	Runnable runnable;

	private void init() {
		// Later calls return here, so the view is inflated and the loading task started at most
		// once per instance.
		if (recommendView != null)
			return;

		recommendView = View.inflate(activity,
				R.layout.layout_article_recommend, null);
		new RecommendArticleTask(this).setCallback(new ArticleHolder(this))
				.execute();
	}

	final void hideRecommend() {
		recShownToday = true;
		if (recommendView != null) {
			recommendView.setVisibility(View.GONE);
		}
	}

	/**
	 * The recommendation's close button: it goes for today.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		hideRecommend();
		if (recommendView != null && runnable != null) {
			recommendView.removeCallbacks(runnable);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 记录滚动，并将当前滚动距离返回
	 * 
	 * @param view
	 * @param firstVisibleItem
	 * @return 当前滚动距离
	 */
	public int recordScroll(AbsListView view, int firstVisibleItem) {
		currentPosition = firstVisibleItem;
		View itemRoot = view.getChildAt(0);
		if (itemRoot != null) {
			ItemScroll itemScroll = (ItemScroll) itemScrolls
					.get(firstVisibleItem);
			if (itemScroll == null) {
				itemScroll = new ItemScroll();
			}
			itemScroll.height = itemRoot.getHeight();
			itemScroll.top = itemRoot.getTop();
			// append replaces any earlier entry for this position, so the latest measurements win.
			itemScrolls.append(firstVisibleItem, itemScroll);
			return getScrollY();
		} else {
			return 0;
		}
	}

	/**
	 * 获取滚动距离
	 */
	private int getScrollY() {
		// Sums recorded heights above the current position and subtracts the current top; e.g.
		// heights 300 and 400 with top -120 give 700 + 120 = 820.
		int height = 0;
		for (int i = 0; i < currentPosition; i++) {
			ItemScroll itemScroll = (ItemScroll) itemScrolls.get(i);
			if (itemScroll != null) {
				height += itemScroll.height;
			}
		}
		ItemScroll itemScroll = (ItemScroll) itemScrolls.get(currentPosition);
		if (itemScroll == null) {
			itemScroll = new ItemScroll();
		}
		return height - itemScroll.top;
	}

	class ItemScroll {
		int height = 0;
		int top = 0;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (loggedIn && !recShownToday) {
			int scrollY = Math.abs(recordScroll(view, firstVisibleItem));
			// With a 1920-pixel screen, offsets from 3840 to 9600 call init(), and anything beyond
			// 9600 hides the view and removes its pending runnable.
			if (scrollY >= this.height * 2 && scrollY <= this.height * 5) {
				init();
			} else if (scrollY > this.height * 5) {
				this.hideRecommend();
				if (recommendView != null) {
					recommendView.removeCallbacks(runnable);
				}
			}
		}
	}
}
