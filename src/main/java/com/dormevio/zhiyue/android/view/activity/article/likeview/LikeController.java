package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Toggles an article's agree (like) state on the server and shows the result on the like button:
 * an agreed article is un-agreed, any other is agreed. The listener hears the new state. Also
 * stars (collects) articles through StarArticleTask.
 */
public class LikeController {

	public interface LikeListener {
		void onBegin();

		void onLikeResult(boolean like, LikeResult result, Article article);
	}

	public interface FavoriteCallback {
		void success();

		void fail();
	}

	final Context context;
	final ZhiyueModel zhiyueModel;
	final LikeButtonView likeButton;
	final LikeListener listener;
	private boolean running = false;

	public LikeController(Context context, ZhiyueModel zhiyueModel, LikeButtonView likeButton, LikeListener listener) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		this.likeButton = likeButton;
		this.listener = listener;
	}

	/**
	 * Same as likeInArea; areaId "0" means no area.
	 */
	public void like(Article article, String areaId) {
		likeInArea(article, areaId);
	}

	/**
	 * A second tap while a request runs is ignored.
	 */
	public void likeInArea(Article article, String areaId) {
		if (article == null || running) {
			return;
		}
		new AgreeTask(article, !article.isAgreed(), areaId).execute();
	}

	/**
	 * Stars the article, or removes the star with cancel; the toast and the callback tell the
	 * outcome.
	 */
	public void favorite(Article article, boolean cancel, FavoriteCallback callback) {
		// The task hands its first flag to the model as the star to set (1) or remove (0).
		new StarArticleTask(this, article, !cancel, !cancel)
				.setCallback(new FavoriteResultCallback(this, cancel, callback)).execute();
	}

	class AgreeTask extends AsyncTask<Void, Void, LikeResult> {
		final Article article;
		final boolean agree;
		final String areaId;
		Exception error;

		AgreeTask(Article article, boolean agree, String areaId) {
			this.article = article;
			this.agree = agree;
			this.areaId = areaId;
		}

		@Override
		protected void onPreExecute() {
			running = true;
			if (listener != null) {
				listener.onBegin();
			}
		}

		@Override
		protected LikeResult doInBackground(Void... params) {
			try {
				return zhiyueModel.agreeArticle(article, agree, areaId);
			} catch (Exception e) {
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(LikeResult result) {
			running = false;
			if (error != null || result == null || result.getCode() != 0) {
				ToastUtils.showToast(context, agree ? "点赞失败" : "取消点赞失败");
				return;
			}
			if (likeButton != null) {
				if (agree) {
					likeButton.showLikedIcon();
				} else {
					likeButton.reset();
				}
				if (article.getStat() != null) {
					likeButton.setLikeCount(article.getStat().getLikeCount());
				}
			}
			if (listener != null) {
				listener.onLikeResult(agree, result, article);
			}
		}
	}
}
