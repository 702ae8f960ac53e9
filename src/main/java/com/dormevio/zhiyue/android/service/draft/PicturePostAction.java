/*
 * Picture-post variant of VideoDraftAction. The constructor copies posting options from the
 * launching Intent. doUpload hands the draft to an ArticlePublishTask, and a TougaoPostCallback
 * handles the result together with any media id and text uploaded beforehand.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import java.util.ArrayList;

public class PicturePostAction extends VideoDraftAction {
	final UserSettings userSettings = zhiyueApplication.getUserSettings();

	ArrayList<CharSequence> pictures;
	String postText;
	String address;
	String lbs;
	int locationType;
	String targetId;

	public PicturePostAction(Context context, Intent intent) {
		super(context);
		// With a null Intent every option field keeps its Java default, so locationType is 0
		// rather than the -1 used when only the extra is missing.
		if (intent != null) {
			pictures = (ArrayList<CharSequence>) intent.getSerializableExtra("pics");
			postText = intent.getStringExtra("postStr");
			address = intent.getStringExtra("address");
			lbs = intent.getStringExtra("lbs");
			locationType = intent.getIntExtra("locationType", -1);
			targetId = intent.getStringExtra("targetId");
		}
	}

	@Override
	public void doUpload(TougaoDraft draft, final boolean fromPreUploaded, final String uploadedImageId, final String uploadedText) {

		// fromPreUploaded, uploadedText and uploadedImageId go only to the callback; the task
		// itself receives the draft.
		ArticlePublishTask task = new ArticlePublishTask(zhiyueModel, draft, context, zhiyueApplication.getDraftService(),
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), false, false, true,
				zhiyueApplication.getDownloadManager(), new TougaoPostCallback(this, draft, fromPreUploaded, uploadedText, uploadedImageId));
		task.execute();
	}

}
