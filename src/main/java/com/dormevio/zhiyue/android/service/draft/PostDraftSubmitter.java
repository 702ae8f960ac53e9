/*
 * Submits a PostDraft by uploading its images in order. It then passes the draft id, the joined
 * image paths, the post text and the targets to ContributeSender.postOrUpdateContribute.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;

public class PostDraftSubmitter implements DraftHandler {

	ZhiyueModel zhiyueModel;
	DraftImageUploader2 imageUploader;
	ContributeSender articlePoster;

	@Override
	public Object process(Draft draft) {
		return submitDraft(draft);
	}

	public PostDraftSubmitter(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		// Compressed copies of the images are staged in the model's cache directory.
		imageUploader = new DraftImageUploader2(zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadCallbackHelper(zhiyueModel));
		articlePoster = new ContributeSender(zhiyueModel);
	}

	public ActionMessage submitDraft(Draft draft) {
		PostDraft sd = (PostDraft) draft;
		String imagesStr = "";
		if (sd.getImages() != null) {
			for (ImageDraftImpl img : sd.getImages()) {
				ImagePostResult imgPostResult = imageUploader.uploadImage(img).postResult;
				// The first failed upload stops the loop and returns code 1; images uploaded
				// before it stay uploaded, and their drafts keep the remote paths.
				if (imgPostResult == null || imgPostResult.getActionMessage().getCode() != 0) {
					return new ActionMessage(1, "图片上传失败");
				}
				// Each path ends with a semicolon, e.g. paths a and b give a;b; and no images give
				// an empty string.
				imagesStr += imgPostResult.getActionMessage().getMessage() + ";";
			}
		}

		PostDraft draftSendForm = (PostDraft) draft;
		return articlePoster.postOrUpdateContribute(sd.getId(), imagesStr, sd.getPostText(), draftSendForm.getTargets());
	}
}
