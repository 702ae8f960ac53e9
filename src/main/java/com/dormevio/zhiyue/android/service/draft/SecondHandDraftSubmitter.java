/*
 * Submits a second-hand listing draft. It uploads each image that has a path, collects the results
 * as [image=...] lines and takes the first uploaded path as the cover. It then sends everything,
 * together with the listing fields, through ArticlePoster.postSecondHandFull.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;

import java.util.List;

public class SecondHandDraftSubmitter implements DraftHandler {

	ZhiyueModel zhiyueModel;
	DraftImageUploader2 imageUploader;
	ArticlePoster articlePoster;

	@Override
	public Object process(Draft draft) {
		return submitDraft(draft);
	}

	public SecondHandDraftSubmitter(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		imageUploader = new DraftImageUploader2(zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadCallbackHelper(zhiyueModel));
		articlePoster = new ArticlePoster(zhiyueModel);
	}

	public ActionMessage submitDraft(Draft draft) {
		SecondHandTougaoDraft sd = (SecondHandTougaoDraft) draft;
		List<ImageDraftImpl> images = sd.getImages();
		String imagesStr = "";
		String cover = null;
		if (images != null) {
			for (ImageDraftImpl img : images) {
				// Images with no path are skipped without counting as failures.
				if (img.getPath() == null)
					continue;
				ImagePostResult imgPostResult = imageUploader.uploadImage(img).postResult;
				if (imgPostResult == null || imgPostResult.getActionMessage().getCode() != 0) {
					// Returns the failing upload's own message, or null when the uploader produced
					// no postResult.
					return imgPostResult == null ? null : imgPostResult.getActionMessage();
				}
				// Each image becomes one line, e.g. paths p1 and p2 give [image=p1]\n[image=p2]\n.
				imagesStr += "[image=" + imgPostResult.getActionMessage().getMessage() + "]\n";
				// Only the first successful upload sets the cover.
				if (cover == null)
					cover = imgPostResult.getActionMessage().getMessage();
			}
		}

		SecondHandTougaoDraft draftSendForm = (SecondHandTougaoDraft) draft;
		String content = draftSendForm.getPostText();

		boolean ifOpen = false;
		// The flag sent as the integer tag is 1 when a contact with a non-blank name is present,
		// otherwise 0.
		if (draftSendForm.getContact() != null && StringUtils.isNotBlank(draftSendForm.getContact().getName()))
			ifOpen = true;
		// Trade type is sent as its string form, and the image lines follow the post text directly
		// with no separator.
		return articlePoster.postSecondHandFull(content + imagesStr, cover, "0", draftSendForm.getTitle(), "", draftSendForm.getLoc(),
				draftSendForm.getTarget(), ifOpen ? 1 : 0, draftSendForm.getTagId(), draftSendForm.getEntry(), draftSendForm.getIssueId(), draftSendForm.getTypeId(),
				draftSendForm.getTradeType() + "", draftSendForm.getSalePrice(), draftSendForm.getOldPrice(), draftSendForm.getQualityLevel());
	}
}
