/*
 * Runnable that wraps the ImageView in an ImageViewWrapper and dispatches it as a BadgeTask with
 * code 3 and a null third argument to the home TaskDispatcher; it reads no counts itself.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

final class ImageBadgeTask implements  Runnable {
	final Context context;
	final ImageView badgeView;

	ImageBadgeTask(Context context, ImageView badgeView) {
		this.context = context;
		this.badgeView = badgeView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		TaskDispatcher td = app.getHomeController();
		td.dispatch(new BadgeTask(new ImageViewWrapper(
				this.badgeView), 3, null));
	}

}
