/*
 * Fills the coupon detail screen (name, description, valid dates, image pager) and runs a
 * once-per-second countdown to the activity start and end times that bindCoupon stores. refresh,
 * called from onResume, redraws the timer and starts a Handler-driven CountdownTask while either
 * time is still ahead. It also fires the start and end listeners once each, and the task repeats
 * the same checks on every tick. onDestroy stops the ticking by setting stopped and removing the
 * queued task. Times of -1 mean no countdown, and an end time of -1 never fires the end listener
 * or shows the ended banner.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ImagePager;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailController {

	Activity activity;
	DisplayMetrics displayMetrics;

	public CouponDetailController(Activity activity) {
		this.activity = activity;
		displayMetrics = ((ZhiyueApplication) activity.getApplication())
				.getDisplayMetrics();
	}

	public void bindCoupon(String name, String summary, String begin,
			String end, List<ImageInfo> imageInfos,
			List<ImageDraftImpl> imageDrafts) {

		// With no activity times, both are -1, so no countdown runs and the start listener fires
		// on the first refresh.
		bindCoupon(name, summary, begin, end, imageInfos, imageDrafts, -1, -1,
				false);
	}

	public void bindCoupon(String name, String summary, String begin,
			String end, List<ImageInfo> imageInfos,
			List<ImageDraftImpl> imageDrafts, long startTimeMillis,
			long endTimeMillis) {

		bindCoupon(name, summary, begin, end, imageInfos, imageDrafts,
				startTimeMillis, endTimeMillis, false);
	}

	/**
	 * 绑定信息
	 * 
	 * @param name
	 *            名称
	 * @param summary
	 *            简介
	 * @param begin
	 *            有效期 开始时间
	 * @param end
	 *            有效期 结束时间
	 * @param imageInfos
	 *            图片
	 * @param imageDrafts
	 *            图片
	 * @param startTimeMillis
	 *            活动开始时间
	 * @param endTimeMillis
	 *            活动结束时间
	 */
	public void bindCoupon(String name, String summary, String begin,
			String end, List<ImageInfo> imageInfos,
			List<ImageDraftImpl> imageDrafts, long startTimeMillis,
			long endTimeMillis, boolean disableScroll) {

		((TextView) activity.findViewById(R.id.text_coupon_name)).setText(name);
		// A blank summary hides the whole description row instead of showing empty text.
		if (StringUtils.isNotBlank(summary)) {
			((TextView) activity.findViewById(R.id.text_coupon_desc))
					.setText(summary);
		} else {
			activity.findViewById(R.id.lay_coupon_desc).setVisibility(
					View.GONE);
		}

		// The valid-time row is hidden only when both ends are blank. Otherwise the all text is
		// hidden and begin and end are both set, even if one of them is blank.
		if (StringUtils.isBlank(begin) && StringUtils.isBlank(end)) {
			activity.findViewById(R.id.lay_coupon_valid_time).setVisibility(
					View.GONE);
		} else {
			activity.findViewById(R.id.text_coupon_valid_time_all)
					.setVisibility(View.GONE);
			((TextView) activity.findViewById(R.id.text_coupon_valid_time_begin))
					.setText(begin);
			((TextView) activity.findViewById(R.id.text_coupon_valid_time_end))
					.setText(end);
		}

		// With disableScroll true, the image area is left alone: it is neither filled nor hidden.
		if (!disableScroll) {
			if (imageInfos != null && imageInfos.size() > 0) {
				// Image infos, when present, replace any drafts passed in.
				imageDrafts = toImageDrafts(imageInfos);
			}

			if (imageDrafts != null && imageDrafts.size() > 0) {
				int width = displayMetrics.widthPixels;
				// The pager keeps a 640:540 shape over the full screen width. Example: 1080 px
				// wide gives 1080*540/640 = 911 px tall after integer division.
				int height = displayMetrics.widthPixels * 540 / 640;

				LinearLayout lay = (LinearLayout) activity
						.findViewById(R.id.images_root);

				showImages(lay, imageDrafts, width, height);

			} else {
				// With no images, the image root is hidden and a divider line is shown in its
				// place.
				activity.findViewById(R.id.images_root).setVisibility(
						View.GONE);
				activity.findViewById(R.id.line_for_none_image).setVisibility(
						View.VISIBLE);
			}
		}

		// The times are only stored here; the countdown starts on the next refresh or onResume.
		clientStartTime = startTimeMillis;
		clientEndTime = endTimeMillis;
	}

	/**
	 * refresh sets handler and runnable together and stopCountdown clears them together;
	 * scheduleTick posts only while both are non-null.
	 */
	Handler handler;
	Runnable runnable;
	/**
	 * Activity start and end in epoch milliseconds; -1 means not set.
	 */
	long clientStartTime;
	long clientEndTime;
	/**
	 * Set by stopCountdown and cleared by refresh. CountdownTask checks it so a queued tick does
	 * nothing after a stop.
	 */
	boolean stopped;

	public static interface CouponStartListener {
		public abstract void onStart();
	}

	public static interface CouponEndListener {
		public abstract void onEnd();
	}

	/**
	 * Each listener is set to null after it fires, so it fires once per set call.
	 */
	CouponStartListener startListener;
	CouponEndListener endListener;

	public void setStartListener(CouponStartListener startListener) {
		this.startListener = startListener;
	}

	public void setEndListener(CouponEndListener endListener) {
		this.endListener = endListener;
	}

	public void onResume() {
		refresh();
	}

	public void refresh() {

		long now = System.currentTimeMillis();
		updateCountdown(now);

		// A countdown starts only while a time is still ahead. Any earlier task is removed first
		// so two tick chains don't run together. stopped is then reset because stopCountdown set
		// it.
		if (now < clientStartTime || now < clientEndTime) {
			stopCountdown();
			stopped = false;
			handler = new Handler();
			runnable = new CountdownTask(this);

			scheduleTick();
		}

		// Example: start 1000 ms ago and end in one hour. The start listener fires now, and the
		// end listener waits for the tick that reaches the end.
		if (startListener != null
				&& now >= clientStartTime) {
			startListener.onStart();
			startListener = null;
		}
		// An end time of -1 means no end. Without this check, now >= -1 would always be true and
		// the end listener would fire at once.
		if (endListener != null && now >= clientEndTime && clientEndTime != -1) {
			endListener.onEnd();
			endListener = null;
		}
	}

	public void onDestroy() {
		stopCountdown();
	}

	private void stopCountdown() {
		stopped = true;
		if (this.handler != null && this.runnable != null) {
			this.handler.removeCallbacks(this.runnable);
			this.runnable = null;
			this.handler = null;
		}
	}

	boolean waitingHidden = false;

	/**
	 * 更新倒计时
	 * 
	 * @param now 当前时间
	 */
	final void updateCountdown(long now) {

		long day, hour, miniute, second;

		// The ended banner is hidden first and shown again only in the past-end branch.
		activity.findViewById(R.id.lay_end_rush).setVisibility(View.GONE);

		if (now < clientStartTime) {
			activity.findViewById(R.id.lay_waiting_coupon).setVisibility(
					View.VISIBLE);

			// Remaining whole seconds are split into days, hours, minutes and seconds. Example:
			// 93784 s gives 1 day, 2 h, 3 min, 4 s.
			long seconds = (clientStartTime - now) / 1000;
			day = seconds / (24 * 60 * 60);
			hour = seconds % (24 * 60 * 60) / (60 * 60);
			miniute = seconds % (60 * 60) / 60;
			second = seconds % 60;
			((TextView) activity.findViewById(R.id.text_wait_title))
					.setText(R.string.coupon_start_time_title);

		} else if (now >= clientStartTime && now < clientEndTime) {

			long seconds = (clientEndTime - now) / 1000;
			day = seconds / (24 * 60 * 60);
			hour = seconds % (24 * 60 * 60) / (60 * 60);
			miniute = seconds % (60 * 60) / 60;
			second = seconds % 60;
			((TextView) activity.findViewById(R.id.text_wait_title))
					.setText(R.string.coupon_end_time_title);

			// While the activity is running, the timer box follows setWaitingHidden; before the
			// start it shows regardless.
			if (waitingHidden) {
				activity.findViewById(R.id.lay_waiting_coupon).setVisibility(
						View.GONE);
			} else {
				activity.findViewById(R.id.lay_waiting_coupon).setVisibility(
						View.VISIBLE);
			}

		} else {
			activity.findViewById(R.id.lay_waiting_coupon).setVisibility(
					View.GONE);
			// Past the end, or with both times -1, the timer reads zero, and the ended banner
			// shows only when an end time was set.
			if (clientEndTime != -1) {
				activity.findViewById(R.id.lay_end_rush).setVisibility(
						View.VISIBLE);
			}
			day = hour = miniute = second = 0;
		}

		((TextView) activity.findViewById(R.id.text_wait_day)).setText(day < 10 ? "0"
				+ Long.toString(day) : Long.toString(day));
		((TextView) activity.findViewById(R.id.text_wait_hour)).setText(hour < 10 ? "0"
				+ Long.toString(hour) : Long.toString(hour));
		((TextView) activity.findViewById(R.id.text_wait_minite))
				.setText(miniute < 10 ? "0" + Long.toString(miniute) : Long
						.toString(miniute));
		((TextView) activity.findViewById(R.id.text_wait_second))
				.setText(second < 10 ? "0" + Long.toString(second) : Long
						.toString(second));
	}

	/**
	 * 隔一段时间更新
	 */
	final void scheduleTick() {
		// Does nothing once stopCountdown has cleared the handler, which ends the tick chain.
		if (this.handler != null && this.runnable != null) {
			this.handler.postDelayed(this.runnable, 1000);
		}
	}

	private void showImages(LinearLayout lay, List<ImageDraftImpl> imageDrafts,
			int pagerWidth, int pagerHeight) {

		ImagePager pager = new ImagePager(activity.getApplicationContext(),
				pagerWidth, pagerHeight,
				((ZhiyueApplication) activity.getApplication()).getImageCache(),
				null, new CouponImageListener(this));

		pager.setData(imageDrafts);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, pagerHeight);
		lay.addView(pager.getRootView(), params);
	}

	/**
	 * A null list returns null. Null entries are skipped, so the result can be shorter than the
	 * input.
	 */
	private static List<ImageDraftImpl> toImageDrafts(List<ImageInfo> imageInfos) {
		if (imageInfos == null)
			return null;

		List<ImageDraftImpl> imageDrafts = new ArrayList<ImageDraftImpl>(
				imageInfos.size());
		for (ImageInfo info : imageInfos) {
			if (info == null)
				continue;
			imageDrafts.add(new ImageDraftImpl(info));
		}

		return imageDrafts;
	}

	/**
	 * 设置等待倒计时是否隐藏
	 * 
	 * @param hidden 是否隐藏
	 */
	public void setWaitingHidden(boolean hidden) {
		// Redraws at once so the change shows without waiting for the next tick.
		waitingHidden = hidden;

		updateCountdown(System.currentTimeMillis());
	}
}
