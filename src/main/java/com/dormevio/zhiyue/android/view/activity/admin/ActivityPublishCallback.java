/*
 * Publishes a second-hand post from the want-to-buy form's draft and handles the outcome.
 * performAction runs the image upload, then the post itself, on the publish task. onActionFinished
 * re-enables the publish button and, on success, shows the membership notice and closes the form,
 * handing back the share data when the server sent it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class ActivityPublishCallback implements ArticlePublishTask.ActionCallback {
	final SecondHandWantTougaoActivity activity;

	ActivityPublishCallback(SecondHandWantTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public ActionMessage performAction() throws HttpException, ApiException {
		DraftImageUploader uploader = new DraftImageUploader();
		// A message from the upload ends the action with that message, and nothing is posted;
		// otherwise the post reads uploader.imageTags and imageId, so it must come after the
		// upload.
		ActionMessage actionMessage = uploader.uploadImages(activity.app.getModel(), activity.draft3.getImages());
		if (actionMessage != null)
			return actionMessage;

		return activity.app
				.getModel()
				.postSecondHand(activity.draft3.getPostText() + uploader.imageTags, uploader.imageId, "0",
						activity.draft3.getTitle(), "", activity.draft3.getLoc(), activity.draft3.getTarget(),
						activity.contactMode, activity.draft3.getTagId(), activity.draft3.getEntry(),
						activity.draft3.getIssueId(), activity.draft3.getTypeId(),
						String.valueOf(activity.draft3.getTradeType()), activity.draft3.getSalePrice(),
						activity.draft3.getOldPrice(), activity.draft3.getQualityLevel());
	}

	@Override
	public void onActionFinished(boolean success, ActionMessage result) {
		// Re-enabled on every outcome, so a failed publish can be tried again.
		activity.publishButton.setClickable(true);
		Activity topActivity = ActivityStack.getInstance().getTopActivity();
		if (topActivity != null && success) {
			new MembershipDialog(topActivity, MembershipDialog.MembershipDialogType.POST, null).show(null, null);
			if (result instanceof SecondHandPostActionMessage) {
				SecondHandPostActionMessage.Share share = ((SecondHandPostActionMessage) result).getData();
				// The form's own starting intent is reused as the result data, carrying the share
				// and the draft's type for the caller.
				Intent intent = activity.getIntent();
				intent.putExtra("share", share);
				intent.putExtra("typeId", activity.draft3.getParentTypeId());
				intent.putExtra("typeName", activity.draft3.getTypeName());
				intent.putExtra("tradeType", activity.draft3.getTradeType());
				activity.setResult(Activity.RESULT_OK, intent);
			}
			activity.back();
		}
	}
}
