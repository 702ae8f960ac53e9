/*
 * When the barrage view asks for more data, this only calls the activity's requestData.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.BarrageView;

class RefreshCallback implements BarrageView.DataUpdateListener{
	private final ArticleForumNewActivity activity;

	RefreshCallback(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataNeeded() {
		activity.requestData();
	}
}
