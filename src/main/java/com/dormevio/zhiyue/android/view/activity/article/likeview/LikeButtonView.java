/*
 * Controls the icon, count text and optional container of a like button. The icon switches between
 * a normal and a liked drawable resource, and the count is formatted, shown as "0", or hidden
 * depending on showZeroCount. The constructor calls reset, so a new view always starts with the
 * normal icon.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 控制赞等拉过view的显示
 * 
 */
public class LikeButtonView {

	final TextView likeCountView;
	final ImageView likeIcon;
	int normalIconRes;
	int likedIconRes;

	// 当点赞数为0时，是否显示0。默认不显示。
	boolean showZeroCount = false;

	public LikeButtonView(View container, final ImageView likeIcon,
			TextView likeCountView, int normalIconRes, int likedIconRes) {
		this.container = container;
		this.likeIcon = likeIcon;
		this.likeCountView = likeCountView;
		this.normalIconRes = normalIconRes;
		this.likedIconRes = likedIconRes;
		reset();
	}

	public LikeButtonView(View container, final ImageView likeIcon,
			TextView likeCountView, int normalIconRes, int likedIconRes,
			boolean showZeroCount) {
		this(container, likeIcon, likeCountView, normalIconRes, likedIconRes);
		// This is assigned after the delegated constructor has run reset, which does not read
		// showZeroCount.
		this.showZeroCount = showZeroCount;
	}

	/**
	 * May be null; only setVisibility uses it, and it skips it when null.
	 */
	final View container;

	public void setVisibility(int vis) {
		if (container != null) {
			container.setVisibility(vis);
		}
		likeIcon.setVisibility(vis);
		likeCountView.setVisibility(vis);
	}

	public void setLikeCount(int likeCount) {
		if (likeCountView != null) {
			// Positive counts such as 1234 are shown as StringUtils.formatCount text; zero or
			// negative counts show "0" or are cleared and set to GONE.
			if (likeCount > 0) {
				likeCountView.setText(StringUtils.formatCount(likeCount));
				likeCountView.setVisibility(View.VISIBLE);
			} else if (showZeroCount) {
				likeCountView.setText("0");
				likeCountView.setVisibility(View.VISIBLE);
			} else {
				likeCountView.setText("");
				likeCountView.setVisibility(View.GONE);
			}
		}
	}

	public void showLikedIcon() {
		if (likeCountView != null) {
			// The liked resource is applied whether or not a count view exists.
			likeIcon.setImageResource(likedIconRes);
		} else {
			likeIcon.setImageResource(likedIconRes);
		}
	}

	public void reset() {
		// The normal icon is applied whether or not a count view exists.
		if (likeCountView != null) {
			likeIcon.setImageResource(normalIconRes);
		} else {
			likeIcon.setImageResource(normalIconRes);
		}
	}

	public ImageView getLikeIcon() {
		return likeIcon;
	}

	/**
	 * Only the field changes here; the icon shows the new resource at the next reset.
	 */
	public void setNormalIconRes(int normalIconRes) {
		this.normalIconRes = normalIconRes;
	}

}
