/*
 * Uploads draft images one by one and collects their server ids into imageTags in one of three
 * formats, keeping the first id in imageId. Each method returns null when every upload succeeds.
 * Otherwise it stops at the first failing ActionMessage and returns it, keeping the tags gathered
 * so far. The fields are never reset, so a second call appends to earlier tags.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;

import java.util.List;

public class DraftImageUploader {
	/**
	 * Holds the id of the first successful upload on this instance, or null if nothing has been
	 * uploaded yet.
	 */
	public String imageId = null;
	public String imageTags = "";

	public ActionMessage uploadImages(ZhiyueModel model, List<ImageDraftImpl> list) {
		if (list != null) {
			DraftImageUploader2 imageUploader = new DraftImageUploader2(model.getSystemManagers().getImageDir().getAbsolutePath(),
					new ImageUploadCallbackHelper(model));

			for (ImageDraftImpl imageDraft : list) {
				if (imageDraft.getPath() != null) {
					DraftImageUploader2.UploadResult uploadedImage = imageUploader.uploadImage(imageDraft);
					ImagePostResult image = uploadedImage.postResult;
					if (image.getActionMessage().getCode() != 0) {
						return image.getActionMessage();
					}
					// Produces one tag line per image: ids a and b give "[image=a]\n[image=b]\n".
					// Images with a null path are skipped.
					imageTags += "[image=" + image.getActionMessage().getMessage() + "]\n";
					if (imageId == null)
						imageId = image.getActionMessage().getMessage();
				}
			}
		}
		return null;
	}

	public ActionMessage uploadImagesSeparated(ZhiyueModel model, List<ImageDraftImpl> list) {
		if (list != null) {
			DraftImageUploader2 imageUploader = new DraftImageUploader2(model.getSystemManagers().getImageDir().getAbsolutePath(),
					new ImageUploadCallbackHelper(model));
			for (ImageDraftImpl imageDraft : list) {
				if (imageDraft.getPath() != null) {
					DraftImageUploader2.UploadResult uploadedImage = imageUploader.uploadImage(imageDraft);
					ImagePostResult image = uploadedImage.postResult;
					if (image.getActionMessage().getCode() != 0) {
						return image.getActionMessage();
					}
					// Ids a and b give "a;b;", which is trimmed below to "a;b".
					imageTags += image.getActionMessage().getMessage() + ";";
					if (imageId == null)
						imageId = image.getActionMessage().getMessage();
				}
			}
		}
		if (imageTags.endsWith(";"))
			imageTags = imageTags.substring(0, imageTags.length() - 1);

		return null;
	}

	public ActionMessage uploadImagesCommaSeparated(ZhiyueModel model, List<ImageDraftImpl> list) {
		if (list != null) {
			DraftImageUploader2 imageUploader = new DraftImageUploader2(model.getSystemManagers().getImageDir().getAbsolutePath(),
					new ImageUploadCallbackHelper(model));
			for (ImageDraftImpl imageDraft : list) {
				if (imageDraft == null) {
					// A null entry keeps its slot as an empty field, while an entry with an empty
					// path is skipped with no separator; [a, null, b] gives "a,,b," and then
					// "a,,b".
					imageTags += ",";
					continue;
				}
				if (!TextUtils.isEmpty(imageDraft.getPath())) {
					DraftImageUploader2.UploadResult uploadedImage = imageUploader.uploadImage(imageDraft);
					ImagePostResult image = uploadedImage.postResult;
					if (image.getActionMessage().getCode() != 0) {
						return image.getActionMessage();
					}
					imageTags += image.getActionMessage().getMessage() + ",";
					if (imageId == null)
						imageId = image.getActionMessage().getMessage();
				}
			}
		}
		// Only one trailing comma is removed; [a, null] gives "a,," and then "a,".
		if (imageTags.endsWith(",")) {
			imageTags = imageTags.substring(0, imageTags.length() - 1);
		}

		return null;
	}
}
