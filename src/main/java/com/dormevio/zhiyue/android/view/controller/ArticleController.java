package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;

/**
 * The location bar of a post from another area: "📍 area name" and, when the area has more posts
 * (hasMore), "查看更多" which opens the area's feed, as does a tap anywhere on the bar. The post
 * screen adds getLocationView() above its list and shows / hides it while the list scrolls.
 */
public class ArticleController {

	final Activity activity;
	final MixFeedItemBvo item;
	final AreaDesc areaDesc;
	final Article article;
	final boolean showNext;
	final boolean hasMore;
	final LinearLayout locationView;

	public ArticleController(Activity activity, MixFeedItemBvo item, AreaDesc areaDesc, Article article,
			boolean showNext, boolean hasMore) {
		this.activity = activity;
		this.item = item;
		this.areaDesc = areaDesc;
		this.article = article;
		this.showNext = showNext;
		this.hasMore = hasMore;
		this.locationView = buildView();
	}

	private LinearLayout buildView() {
		String name = areaDesc == null ? null : areaDesc.getName();
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		float density = activity.getResources().getDisplayMetrics().density;
		int padH = (int) (12 * density);
		int padV = (int) (8 * density);
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(padH, padV, padH, padV);
		bar.setBackgroundColor(Color.parseColor("#F5F7FA"));

		TextView nameView = new TextView(activity);
		nameView.setText("📍 " + name);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		nameView.setTextColor(Color.parseColor("#333333"));
		nameView.setSingleLine(true);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		bar.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		if (hasMore) {
			TextView more = new TextView(activity);
			more.setText("查看更多 >");
			more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			more.setTextColor(Color.parseColor("#5A7FB5"));
			bar.addView(more, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openArea();
			}
		});
		return bar;
	}

	/** The bar, or null when the post has no area name. */
	public View getLocationView() {
		return locationView;
	}

	public void setVisibility(int visibility) {
		if (locationView != null) {
			locationView.setVisibility(visibility);
		}
	}

	void openArea() {
		if (areaDesc == null || TextUtils.isEmpty(areaDesc.getAreaId())) {
			return;
		}
		AreaKeyWordFeedActivity.start(activity, areaDesc.getAreaId(), areaDesc.getName());
	}
}
