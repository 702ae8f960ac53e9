package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
/**
 * Turns the agree of a feed post over: the post's own state changes at once and the server is
 * told in the background.
 */
final class AgreeToggle {

	private AgreeToggle() {
	}

	/**
	 * False when the item has no post.
	 */
	static boolean toggle(BasePostsViewHolder owner, MixFeedItemBvo model) {
		final ArticleBvo bvo = model == null ? null : model.getArticle();
		if (bvo == null)
			return false;
		final boolean agree = !bvo.isAgreed();
		bvo.setAgreed(agree);
		final Article article = owner.buildArticle(bvo);
		if (article != null) {
			AsyncQueryTask.start(new AsyncQueryTask.Query<Object>() {
				@Override
				public Object run() throws Exception {
					return BaseItemViewHolder.zhiyueModel.agreeArticle(article, agree, "");
				}
			}, null);
		} else {
			Logger.e("AgreeToggle", "no article for " + bvo.getId());
		}
		return true;
	}
}
