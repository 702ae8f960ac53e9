package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Stars an article, or removes its star when the user has starred it already, and reports the
 * outcome to the listener (toasts tell the user).
 */
public class LikeDialogController {

	public interface LikeDialogListener extends LikeController.FavoriteCallback {
	}

	final Activity activity;
	final ZhiyueModel zhiyueModel;

	public LikeDialogController(Activity activity, ZhiyueModel zhiyueModel) {
		this.activity = activity;
		this.zhiyueModel = zhiyueModel;
	}

	/**
	 * @param tabHidden whether the app runs without tabs; the star goes through the same request
	 *                  either way
	 */
	public void show(Article article, boolean tabHidden, LikeController.FavoriteCallback listener) {
		if (article == null) {
			return;
		}
		boolean starred = article.getUserStat() != null && article.getUserStat().isStarred();
		new LikeController(activity, zhiyueModel, null, null).favorite(article, starred, listener);
	}
}
