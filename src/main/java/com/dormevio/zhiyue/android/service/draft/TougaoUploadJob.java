/*
 * Background work for a regular post. postArticle takes the media ids from an upload done
 * beforehand, or uploads the draft's images itself, then sends the post with the owning
 * TougaoPostAction's tag, clip and location fields. onPostResult updates the clip store and
 * reports the outcome.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;

import org.apache.http.HttpException;

class TougaoUploadJob implements DraftAsyncTask.TaskWorkCallback {

	final TougaoPostAction owner;
	final TougaoDraft draft;
	final boolean fromPreUploaded;
	final String uploadedText;
	final String uploadedImageId;

	TougaoUploadJob(TougaoPostAction owner, TougaoDraft draft, boolean fromPreUploaded, String uploadedText, String uploadedImageId) {
		this.owner = owner;
		this.draft = draft;
		this.fromPreUploaded = fromPreUploaded;
		this.uploadedText = uploadedText;
		this.uploadedImageId = uploadedImageId;
	}

	@Override
	public ActionMessage postArticle() throws HttpException, ApiErrors.ApiException {
		String postText = draft.getPostText();
		String imageId, imageTags;
		if (fromPreUploaded) {
			imageTags = uploadedText;
			imageId = uploadedImageId;
		} else {
			DraftImageUploader uploader = new DraftImageUploader();
			// The draft's own image list goes straight to the uploader; a non-null message from it
			// is returned as the result and no post is sent.
			ActionMessage message = uploader.uploadImages(owner.zhiyueModel, draft.getImages());

			if (message != null) {
				return message;
			}
			imageTags = uploader.imageTags;
			imageId = uploader.imageId;
		}

		String videoType = "";
		// Only pre-uploaded media sets the type, taken from the first item: "1" for PEEK and "2"
		// for TAKE.
		if (fromPreUploaded) {
			ImageDraftImpl peek = draft.getImages().get(0);
			if (peek.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
				videoType = "1";
			} else if (peek.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
				videoType = "2";
			}
		}

		// The media text returned by the upload is appended to the post body before sending.
		postText = postText + imageTags;
		return owner.zhiyueModel.postArticle(postText, imageId, "", draft.getTitle(), "", owner.lbs, owner.clipId, draft.hasContact() ? 1 : 0,
				owner.tagId, draft.getEntry(), owner.locationAddress, owner.locationType, videoType, draft.getAtUserIds());
	}

	@Override
	public void onPostResult(boolean success, ActionMessage message) {
		if (success) {
			if (message != null && message instanceof TougaoActionMessage) {
				TougaoActionMessage tmAM = (TougaoActionMessage) message;
				TougaoActionMessage.Data data = tmAM.getData();
				if (data != null) {

					String articleId = data.getArticleId();

					if (owner.zhiyueModel.getDraftAreaManager() != null) {
						owner.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
					}

					// 上报帖子评论到大数据
					owner.postComment(draft, owner.clipId, articleId);

					owner.reportPostResult(draft.getTarget(), draft.getSubjectId(), articleId, "success");
				}
			}
			// 发帖成功删除草稿
			owner.draftDb.remove(owner.clipId);
			// Reached for any successful result, including one without article data; clipId is
			// passed as the statistic's clip value.
			owner.reportPostButton(draft, owner.clipId);
		} else {
			// 发帖失败更新草稿状态
			owner.draftDb.setStatus(3, owner.clipId);
			// On failure the stored clip gets status 3 and the service is stopped, with no further
			// reporting here.
			VideoDraftUploadService.stopService(owner.context);
		}
	}
}
