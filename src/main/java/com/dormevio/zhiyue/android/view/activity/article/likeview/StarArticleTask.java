/*
 * Runs a favorite or unfavorite request as a PagedLoadTask. It stores the model's LikeResult in
 * the task result, which a callback such as FavoriteResultCallback then interprets.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

/**
 * 收藏或取消收藏的请求封装
 *
 */
class StarArticleTask extends PagedLoadTask<LikeResult> {
	final LikeController controller;
	final Article article;
	final boolean cancel;
	final boolean isStar;

	StarArticleTask(LikeController controller, Article article,
			boolean cancel, boolean isStar) {
		this.controller = controller;
		this.article = article;
		this.cancel = cancel;
		this.isStar = isStar;
	}

	@Override
	protected void query(PagedLoadTask<LikeResult>.TaskResult result)
			throws Exception {
		// cancel and isStar are passed through unchanged, and any exception from the model leaves
		// query uncaught.
		result.result = controller.zhiyueModel.starArtcle(article, cancel,
				isStar);
	}
}
