/*
 * Regular post variant of VideoDraftAction that also keeps the post as a local clip draft.
 * doUpload runs a DraftAsyncTask, in which TougaoUploadJob sends the post and TougaoTaskCallback
 * updates the stored clip and the notifications. After a failure, handlePostResult saves the
 * in-memory draft into ClipDraftStore, or deletes it when the code is 0.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;

public class TougaoPostAction extends VideoDraftAction {

	String clipId, tagId, lbs, locationAddress;
	int locationType;

	public TougaoPostAction(Context context, Intent intent) {
		super(context);
		if (intent != null) {
			// The "targetId" extra is stored as tagId and later sent as the post's tag.
			tagId = intent.getStringExtra("targetId");
			clipId = intent.getStringExtra("clipId");
			lbs = intent.getStringExtra("lbs");
			locationType = intent.getIntExtra("locationType", -1);
			locationAddress = intent.getStringExtra("address");
		}
	}

	/**
	 * Field initializers run after the superclass constructor, so zhiyueModel is already set here;
	 * draftDb below must stay after userId, which it reads.
	 */
	private String userId = zhiyueModel.getUserId();

	@Override
	public void doUpload(TougaoDraft draft, boolean fromPreUploaded, String uploadedImageId, String uploadedText) {
		new DraftAsyncTask(new TougaoUploadJob(this, draft, fromPreUploaded, uploadedText, uploadedImageId), new TougaoTaskCallback(this, draft))
				.execute();
	}

	/**
	 * Built before the constructor body runs, so it is bound to the user id; clipId is passed in
	 * on each call.
	 */
	ClipDraftStore draftDb = new ClipDraftStore(zhiyueApplication.getApplicationContext(), userId);

	final boolean hasClip() {
		// True only when a clip id was given and the store has an entry for it.
		return StringUtils.isNotEmpty(clipId) && draftDb.has(clipId);
	}

	final void handlePostResult(ActionMessage msg) {
		if (msg.getCode() == 0) {
			removeDraft();
		} else {
			saveDraft();
		}
	}

	/**
	 * Copies tougaoDraft, which upload2 sets, into a ClipData2 keyed by clipId, and does nothing
	 * when no draft was set.
	 */
	private void saveDraft() {
		if (tougaoDraft != null) {
			ClipData2 clip = new ClipData2();
			clip.content = tougaoDraft.getPostText();
			clip.title = tougaoDraft.getTitle();

			try {
				// Images are serialized only when present; a serialization error is printed and
				// the clip is saved without them.
				if (tougaoDraft.getImages() != null && tougaoDraft.getImages().size() > 0) {
					clip.imagesJson = JsonUtils.JsonSerializer.serialize(tougaoDraft.getImages());
				}
			} catch (ApiErrors.ApiException2 e) {
				e.printStackTrace();
			}

			if (tougaoDraft.getContact() != null) {
				Contact contact = tougaoDraft.getContact();

				if (StringUtils.isNotEmpty(contact.getName())) {
					clip.contactName = contact.getName();
				}

				if (StringUtils.isNotEmpty(contact.getAddress())) {
					clip.contactAddress = contact.getAddress();
				}

				if (StringUtils.isNotEmpty(contact.getPhone())) {
					clip.contactPhone = contact.getPhone();
				}

				// Contact fields are copied only when non-empty, yet hasContact is 1 whenever a
				// contact object exists.
				clip.hasContact = 1;
			} else {
				clip.hasContact = 0;
			}

			if (tougaoDraft.getItemLink() != null) {
				ItemLink link = tougaoDraft.getItemLink();
				if (StringUtils.isNotEmpty(link.getLinkUrl())) {
					clip.linkUrl = link.getLinkUrl();
				}
				if (StringUtils.isNotEmpty(link.getLinkTitle())) {
					clip.linkTitle = link.getLinkTitle();
				}
				if (StringUtils.isNotEmpty(link.getLinkDesc())) {
					clip.linkDesc = link.getLinkDesc();
				}
				if (StringUtils.isNotEmpty(link.getLinkImg())) {
					clip.linkImg = link.getLinkImg();
				}
				clip.linkType = link.getLinkType();
			}

			clip.clipId = clipId;
			clip.userId = ZhiyueApplication.getInstance().getModel().getUserId();
			clip.timeStamp = String.valueOf(System.currentTimeMillis());
			clip.sourceType = String.valueOf(3);

			// A draft already saved in the store is removed first, so that the stored copy is
			// replaced by this one.
			if (tougaoDraft.isSavedDB()) {
				draftDb.remove(clipId);
				draftDb.save(clip);
			} else {
				draftDb.save(clip);
			}

		}
	}

	private void removeDraft() {
		draftDb.remove(clipId);
	}

}
