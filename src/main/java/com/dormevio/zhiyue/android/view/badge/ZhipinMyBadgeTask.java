/*
 * Runnable that dispatches a BadgeTask for the ImageView with code 48, tag "my" and false to the
 * home TaskDispatcher. It then shows the resume badge when the model's Zhipin badge map holds a
 * positive value under "zhipin-resumes-1". It reaches the application through
 * ZhiyueApplication.getInstance(), not through the stored context.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

final class ZhipinMyBadgeTask implements Runnable {

	final ImageView badgeView;
	final Context context;

	ZhipinMyBadgeTask(ImageView badgeView,Context context) {
		this.badgeView = badgeView;
		this.context = context;
	}
	@Override
	public void run() {
		TaskDispatcher td = ZhiyueApplication.getInstance().getHomeController();
		td.dispatch(new BadgeTask(new ImageViewWrapper(badgeView),
				48,"my",false));
		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();

		if (zhiyueModel != null && zhiyueModel.getZhipinBadge() != null
				&& zhiyueModel.getZhipinBadge().containsKey("zhipin-resumes-1")) {
			Logger.d("BadgeRegister","registerZhipinMy  zhipin-resumes-1:  "+zhiyueModel.getZhipinBadge().get("zhipin-resumes-1"));
			// If the key is present with a value of 0, the run only logs.
			if (zhiyueModel.getZhipinBadge().get("zhipin-resumes-1") > 0)
			BadgeDisplay.showZhipinResumeBadge(this.context);
		}
	}
}
