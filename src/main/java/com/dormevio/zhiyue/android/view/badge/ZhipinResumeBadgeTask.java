/*
 * Runnable that dispatches a BadgeTask for the ImageView with code 47, the caller's tag and false
 * to the home TaskDispatcher. It then logs the model's "zhipin-resumes-1" badge value and shows
 * the resume badge when that value is above 0.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

final class ZhipinResumeBadgeTask implements Runnable{

	final ImageView badgeView;
	final String tag;
	final Context context;

	ZhipinResumeBadgeTask(ImageView badgeView,String tag,Context context) {
		this.badgeView = badgeView;
		this.tag = tag;
		this.context = context;
	}

	@Override
	public void run() {
		TaskDispatcher td = ZhiyueApplication.getInstance().getHomeController();
		td.dispatch(new BadgeTask(new ImageViewWrapper(badgeView),
				47,tag,false));
		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();

		// The guards short-circuit, so a null model or map, or an absent key, skips both logging
		// and display.
		if (zhiyueModel != null && zhiyueModel.getZhipinBadge() != null
				&& zhiyueModel.getZhipinBadge().containsKey("zhipin-resumes-1")) {
			Logger.d("BadgeRegister","registerZhipinMyResumeReceived  zhipin-resumes-1:  "+zhiyueModel.getZhipinBadge().get("zhipin-resumes-1"));
			if (zhiyueModel.getZhipinBadge().get("zhipin-resumes-1") > 0)
				BadgeDisplay.showZhipinResumeBadge(this.context);
		}
	}
}
