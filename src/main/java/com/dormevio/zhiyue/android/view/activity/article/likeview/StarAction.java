package com.dormevio.zhiyue.android.view.activity.article.likeview;

/**
 * Outcome of starring an article from the forum screen's action dialog; the callbacks are handed
 * to LikeListView.show.
 */
public final class StarAction {

	public interface Callback extends LikeListView.ItemListener {
	}

	private StarAction() {
	}
}
