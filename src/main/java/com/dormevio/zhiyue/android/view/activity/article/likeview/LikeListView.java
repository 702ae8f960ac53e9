/*
 * Adds only a constructor and ItemListener, a FavoriteCallback subtype, and takes show unchanged
 * from LikeDialogController.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The forum screen's name for LikeDialogController.
 */
public class LikeListView extends LikeDialogController {

	public interface ItemListener extends LikeController.FavoriteCallback {
	}

	public LikeListView(Activity activity, ZhiyueModel zhiyueModel) {
		super(activity, zhiyueModel);
	}
}
