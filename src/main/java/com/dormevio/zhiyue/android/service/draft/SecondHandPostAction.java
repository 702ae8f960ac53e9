/*
 * Second-hand post variant of VideoDraftAction. Location fields come from the launching Intent,
 * and doUpload runs an ArticlePublishTask whose SecondHandPostResultCallback builds the request
 * and handles its outcome.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

public class SecondHandPostAction extends VideoDraftAction {

	/**
	 * SecondHandPostResultCallback reads these when it sends the post; a null Intent leaves them
	 * null and locationType at 0.
	 */
	String lbs, address;
	int locationType;

	public SecondHandPostAction(Context context, Intent intent) {
		super(context);
		if (intent != null) {
			address = intent.getStringExtra("address");
			lbs = intent.getStringExtra("lbs");
			locationType = intent.getIntExtra("locationType", -1);
		}
	}

	@Override
	public void doUpload(final TougaoDraft draft, final boolean fromPreUploaded, final String uploadedImageId, final String uploadedText) {

		// The notification manager here comes from the application rather than from the passed
		// context.
		ArticlePublishTask task = new ArticlePublishTask(zhiyueModel, draft, context, zhiyueApplication.getDraftService(),
				(NotificationManager) zhiyueApplication.getSystemService(Context.NOTIFICATION_SERVICE), false,
				zhiyueApplication.getDownloadManager(), new SecondHandPostResultCallback(this, fromPreUploaded, uploadedText, uploadedImageId, draft));
		task.execute();

	}

}
