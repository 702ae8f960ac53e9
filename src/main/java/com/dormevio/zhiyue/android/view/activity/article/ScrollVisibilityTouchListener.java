/*
 * Keeps the last touch Y in activity.scaleRatio. ACTION_DOWN records it, and each ACTION_MOVE
 * compares the new Y with it and then stores the new Y.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 随列表滑动方向显示或隐藏 articleController
 *
 */
class ScrollVisibilityTouchListener implements LoadMoreListView.OnTouchEventListener{
	private final ArticleForumNewActivity activity;

	ScrollVisibilityTouchListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent object) {
		switch (object.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float i = object.getY();
			// If Y grew, the controller is shown; otherwise it is hidden. For example, with a last
			// Y of 300, 320 gives +20 and shows it, while 300 gives 0 and hides it.
			if ((i - activity.scaleRatio) > 0)
				activity.articleController.setVisibility(View.VISIBLE);
			else
				activity.articleController.setVisibility(View.GONE);
			activity.scaleRatio = i;
			break;
		case MotionEvent.ACTION_DOWN:
			activity.scaleRatio = object.getY();
			break;
		}
		return false;
	}
}
