/*
 * Toggles the current user's like on an article off the UI thread, then updates an optional
 * LikeButtonView and callback. like() reads the user's liked state and starts a LikeTask whose
 * target is 1 (like) or 0 (reset). doInBackground calls the matching ZhiyueModel method and maps
 * ApiException and HttpException to negative codes. onPostExecute runs on the UI thread: on code 0
 * it refreshes the icon and count from article.getStat(), and on any other code it shows a toast
 * and calls ActivityInjector.handleError.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import org.apache.http.HttpException;

public class ArticleLikeHelper {

	/**
	 * Receives true after a successful like and false after a successful reset; it is not called
	 * when the request fails.
	 */
	public interface LikeCallback {
		void onLikeResult(boolean dolike);
	}

	final ZhiyueModel zhiyueModel;
	final Context context;
	final LikeButtonView likeButton;

	public ArticleLikeHelper(Context context, LikeButtonView likeButton,
			ZhiyueModel zhiyueModel) {
		this.context = context;
		this.likeButton = likeButton;
		this.zhiyueModel = zhiyueModel;
	}

	public void like(Article article, boolean showActionBox,
			LikeCallback callback) {

		// 已赞(1)则取消，未赞(-1/0)则点赞
		switch (article.getUserStat().getLiked()) {
		case -1:
		case 0:
			// showActionBox becomes the task's share flag, which is passed only to likeArticle.
			new LikeTask(article, showActionBox, 1, callback).execute();
			break;
		case 1:
			new LikeTask(article, showActionBox, 0, callback).execute();
			break;
		}
	}

	private class LikeTask extends AsyncTask<Void, Void, Integer> {
		final Article article;
		final boolean share;
		/**
		 * Target action code: 1 likes, -1 dislikes, 0 resets, and any other value gives -3 without
		 * a request.
		 */
		final int like;
		final LikeCallback callback;

		public LikeTask(Article article, boolean share, int like,
				LikeCallback callback) {
			this.article = article;
			this.share = share;
			this.like = like;
			this.callback = callback;
		}

		// 返回码：-1 网络错误，-2 数据错误，-3 未知操作
		@Override
		protected Integer doInBackground(Void... params) {
			// A code returned by the model is passed through unchanged, and onPostExecute treats
			// only 0 as success.
			Integer resCode;
			try {
				switch (like) {

				case 1:
					resCode = zhiyueModel.likeArticle(article, share);
					break;

				case -1:
					resCode = zhiyueModel.dislikeArticle(article);
					break;

				case 0:
					resCode = zhiyueModel.resetArticle(article);
					break;

				default:
					resCode = -3;
					break;
				}
			} catch (ApiException e) {
				// Exceptions other than these two are not caught here and leave doInBackground.
				resCode = -2;
				e.printStackTrace();
			} catch (HttpException e) {
				resCode = -1;
				e.printStackTrace();
			}
			return resCode;
		}

		@Override
		protected void onPostExecute(Integer resCode) {
			super.onPostExecute(resCode);
			// On success, the count comes from article.getStat() after the model call, so it shows
			// the article's stat as the model left it.
			switch (resCode) {
			case 0:
				// A successful like of -1 matches neither branch, so nothing on screen changes and
				// the callback is not called.
				switch (like) {
				case 1:
					// likeButton may be null, and each use is guarded, so the helper also works
					// without a button view.
					if (likeButton != null) {
						likeButton.showLikedIcon();
					}
					ArticleStat articleStat = article.getStat();
					if (likeButton != null) {
						likeButton.setLikeCount(articleStat.getLikeCount());
					}
					if (callback != null) {
						callback.onLikeResult(true);
					}
					break;
				case 0:
					if (likeButton != null) {
						likeButton.reset();
					}
					articleStat = article.getStat();
					if (likeButton != null) {
						likeButton.setLikeCount(articleStat.getLikeCount());
					}
					if (callback != null) {
						callback.onLikeResult(false);
					}
					break;
				}
				break;

			case -1:
				ToastUtils
						.showToast(context,
								"网络不给力，提交失败");
				ActivityUtils.ActivityInjector.handleError(context);
				break;

			case -2:
				ToastUtils.showToast(context, "数据错误");
				ActivityUtils.ActivityInjector.handleError(context);
				break;

			// This covers -3 and any code from the model other than 0, -1 or -2.
			default:
				ToastUtils.showToast(context, "未知错误");
				ActivityUtils.ActivityInjector.handleError(context);
				break;
			}
		}

	}

}
