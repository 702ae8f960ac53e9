/*
 * Shows a short text notice in a system-level overlay at the top of the screen and closes it after
 * five seconds, on a click, or on a fast upward swipe. show either adds the window or, if one is
 * already showing, swaps its text and restarts the timer; dismiss removes the view and cancels the
 * timer. PopTouchListener reads and writes velocityTracker and mMinimumVelocity directly.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.PopMeta;

public class PopMessageWindow {
	private View mView = null;
	private WindowManager mWindowManager = null;
	private Context mContext = null;
	/**
	 * True between a successful addView and dismiss; while set, show reuses the existing view.
	 */
	public Boolean showing = false;
	private Runnable runnable = null;
	/**
	 * Milliseconds before PopDismissTask closes the window; each repeated show restarts the full
	 * period.
	 */
	private int durationMillis = 5000;
	VelocityTracker velocityTracker = null;
	private TextView title;
	private Handler handler;
	private PopMeta popMeta;
	private String type;

	private boolean isFromRongyun;
	int mMinimumVelocity;

	public void initMinVelocity(Context context) {
		// Zero means not yet loaded, so the value is fetched once per instance.
		if (mMinimumVelocity != 0)
			return;
		ViewConfiguration configuration = ViewConfiguration.get(context);

		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public PopMessageWindow(Handler handler) {
		this.handler = handler;
	}

	public PopMessageWindow show(Context context, PopMeta popMeta) {
		this.popMeta = popMeta;
		this.type = popMeta.msgType;
		this.isFromRongyun = popMeta.isFromRongyun;
		// While showing, only the text changes; the click listener still holds the PopMeta passed
		// when the view was created.
		if (showing) {
			title.setText(popMeta.content);
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, durationMillis);
			return this;
		}
		initMinVelocity(context);
		mContext = context.getApplicationContext();
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mView = createView(context, popMeta);
		LayoutParams params = new LayoutParams();
		params.type = LayoutParams.TYPE_SYSTEM_ERROR;// 系统提示类型，重要
		params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.format = 1;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.TOP;// 显示的位置
		params.x = 0;// x,y是坐标偏移
		params.y = 0;

		params.windowAnimations = R.style.AnimationPreview;// 设置动画

		mWindowManager.addView(mView, params);
		// Set only once the window is added: a refused addView leaves the window not showing.
		showing = true;
		runnable = new PopDismissTask(PopMessageWindow.this);
		handler.postDelayed(runnable, durationMillis);
		return this;
	}

	public void dismiss() {
		// Repeated calls, and calls before show, do nothing because showing and mView are checked
		// first.
		if (showing && mView != null) {
			mWindowManager.removeView(mView);
			handler.removeCallbacks(runnable);
			showing = false;
			mView = null;
		}
	}

	public boolean matches(PopMeta meta) {
		if (this.popMeta == meta)
			return true;
		if (this.popMeta.isFromRongyun == meta.isFromRongyun
				|| this.popMeta.noticeType == meta.noticeType && this.popMeta.noticeType != 18)
			return true;
		return false;
	}

	private View createView(Context context, PopMeta popMeta) {
		View mView = LayoutInflater.from(context).inflate(R.layout.popview, null);
		title = (TextView) mView.findViewById(R.id.content);
		title.setText(popMeta.content);

		mView.setOnClickListener(new PopClickListener(PopMessageWindow.this, popMeta, context));
		mView.setOnTouchListener(new PopTouchListener(PopMessageWindow.this));
		return mView;
	}
}
