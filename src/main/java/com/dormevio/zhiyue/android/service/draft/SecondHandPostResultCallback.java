/*
 * Supplies the publish request and the result handling for a second-hand post run through
 * ArticlePublishTask. postSecondHand2 takes the media ids from a video upload done beforehand or
 * uploads the draft's images now, then sends the post with the owning action's location fields.
 * onPostResult records the article id and reports the outcome, then logs the post-button statistic
 * or shows an error toast and stops the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

class SecondHandPostResultCallback implements ArticlePublishTask.PublishCallback {

	final SecondHandPostAction owner;
	final boolean fromPreUploaded;
	final String uploadedText;
	final String uploadedImageId;
	final TougaoDraft draft;

	SecondHandPostResultCallback(SecondHandPostAction owner, boolean fromPreUploaded, String uploadedText, String uploadedImageId,
			TougaoDraft draft) {
		this.owner = owner;
		this.fromPreUploaded = fromPreUploaded;
		this.uploadedText = uploadedText;
		this.uploadedImageId = uploadedImageId;
		this.draft = draft;
	}

	@Override
	public ActionMessage postSecondHand2() throws HttpException, ApiErrors.ApiException {
		String imageTags;
		String imageId;
		if (fromPreUploaded) {
			imageTags = uploadedText;
			imageId = uploadedImageId;
		} else {
			DraftImageUploader uploader = new DraftImageUploader();
			// The images are copied into a new list, so the uploader works on that list rather
			// than on the draft's own one.
			List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
			images.addAll(draft.getImages());
			ActionMessage message = uploader.uploadImages(owner.zhiyueApplication.getModel(), images);
			// A non-null message from the uploader is returned as the publish result in place of
			// the post, so nothing is sent.
			if (message != null) {
				return message;
			}
			imageId = uploader.imageId;
			imageTags = uploader.imageTags;
		}

		String videoType = "";
		// Video type is set only for pre-uploaded media and reads the first draft item: PEEK gives
		// "1", TAKE gives "2", and any other type leaves "".
		if (fromPreUploaded) {
			ImageDraftImpl peek = draft.getImages().get(0);
			if (peek.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
				videoType = "1";
			} else if (peek.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
				videoType = "2";
			}
		}

		// The draft must be a SecondHandTougaoDraft, or this cast throws ClassCastException.
		SecondHandTougaoDraft secondHandTougaoDraft = (SecondHandTougaoDraft) draft;
		ActionMessage msg = owner.zhiyueApplication.getModel().postSecondHand(draft.getPostText() + imageTags, imageId, "0", draft.getTitle(), "",
				owner.lbs, draft.getTarget(), 0, draft.getTagId(), draft.getEntry(), draft.getIssueId(), secondHandTougaoDraft.getTypeId(),
				String.valueOf(secondHandTougaoDraft.getTradeType()), secondHandTougaoDraft.getSalePrice(), secondHandTougaoDraft.getOldPrice(),
				secondHandTougaoDraft.getQualityLevel(), owner.locationType, owner.address, videoType, draft.getAtUserIds());
		return msg;
	}

	@Override
	public void onPostResult(boolean success, ActionMessage msg) {
		if (success) {
			// A successful result of any other message type is reported as a failed post with an
			// empty article id.
			if (msg != null && msg instanceof SecondHandPostActionMessage) {
				SecondHandPostActionMessage tmAM = (SecondHandPostActionMessage) msg;
				SecondHandPostActionMessage.Share data = tmAM.getData();
				if (data != null) {
					String articleId = data.getId();
					if (owner.zhiyueModel.getDraftAreaManager() != null) {
						owner.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
					}

					// 评论到大数据
					owner.postComment(draft, draft.getTarget(), articleId);
					// 上报
					owner.reportPostResult(draft.getTarget(), draft.getSubjectId(), articleId, "success");
				}
			} else {
				// 发帖失败
				owner.reportPostResult(draft.getTarget(), draft.getSubjectId(), "", "fail");
			}
		}
		// msg is dereferenced whatever success was, so the task must pass a non-null message. Code
		// 0 records the post-button statistic with clip "0", a path that also ends by stopping the
		// service; any other code toasts the server message or a fixed fallback and stops the
		// service at once.
		if (msg.getCode() == 0) {
			owner.reportPostButton(draft, "0");
		} else {
			if (!TextUtils.isEmpty(msg.getMessage())) {
				ToastUtils.show(owner.context, msg.getMessage(), Gravity.CENTER, 0, 0);
			} else {
				ToastUtils.show(owner.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
			}
			VideoDraftUploadService.stopService(owner.context);
		}

	}
}
