package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The like button of the forum footer: a LikeButtonView whose container can be made unclickable
 * while a request runs.
 */
public class LikeView extends LikeButtonView {

	/**
	 * Outcome of a collect or uncollect request.
	 */
	public interface ResultListener extends LikeController.FavoriteCallback {
	}

	public LikeView(View container, ImageView likeIcon, TextView likeCountView, int normalIconRes,
			int likedIconRes, boolean showZeroCount) {
		super(container, likeIcon, likeCountView, normalIconRes, likedIconRes, showZeroCount);
	}

	public void setClickable(boolean clickable) {
		if (container != null) {
			container.setClickable(clickable);
		}
		likeIcon.setClickable(clickable);
	}
}
