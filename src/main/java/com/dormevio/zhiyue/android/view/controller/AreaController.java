package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;

/**
 * The area row of a feed item or post: "📍 area name" and a close mark. Tapping the name opens the
 * area's feed (AreaKeyWordFeedActivity); the close mark runs the listener the row was made with
 * (which hides the row). One controller is kept per row and rebound with setAreaDesc / bind.
 */
public class AreaController {

	final Activity activity;
	final View.OnClickListener closeListener;
	final LinearLayout root;
	final TextView nameView;
	final TextView closeView;
	AreaDesc areaDesc;

	public AreaController(Activity activity, AreaDesc areaDesc, View.OnClickListener closeListener) {
		this.activity = activity;
		this.closeListener = closeListener;
		float density = activity.getResources().getDisplayMetrics().density;
		int pad = (int) (6 * density);

		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.CENTER_VERTICAL);
		root.setPadding(0, pad / 2, 0, pad / 2);

		nameView = new TextView(activity);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		nameView.setTextColor(Color.parseColor("#5A7FB5"));
		nameView.setSingleLine(true);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openArea();
			}
		});
		root.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		closeView = new TextView(activity);
		closeView.setText("×");
		closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		closeView.setTextColor(Color.parseColor("#999999"));
		closeView.setPadding(pad, 0, pad, 0);
		closeView.setVisibility(closeListener == null ? View.GONE : View.VISIBLE);
		if (closeListener != null) {
			closeView.setOnClickListener(closeListener);
		}
		root.addView(closeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setAreaDesc(areaDesc);
	}

	/** The row, taken out of its previous parent so that it can be added again. */
	public View getView() {
		ViewParent parent = root.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(root);
		}
		return root;
	}

	public void setAreaDesc(AreaDesc areaDesc) {
		this.areaDesc = areaDesc;
		String name = areaDesc == null ? null : areaDesc.getName();
		nameView.setText(TextUtils.isEmpty(name) ? "" : "📍 " + name);
		root.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
	}

	public void bind(AreaDesc areaDesc) {
		setAreaDesc(areaDesc);
	}

	void openArea() {
		if (areaDesc == null || TextUtils.isEmpty(areaDesc.getAreaId())) {
			return;
		}
		AreaKeyWordFeedActivity.start(activity, areaDesc.getAreaId(), areaDesc.getName());
	}
}
