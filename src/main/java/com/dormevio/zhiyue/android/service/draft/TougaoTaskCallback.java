/*
 * Reacts to DraftAsyncTask phases for a regular post. It marks and clears the stored clip and
 * drives the upload notification through statuses 1, 2 and 3. On failure it saves or deletes the
 * draft, shows a toast, stops the service and reports the failure.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;

class TougaoTaskCallback implements DraftAsyncTask.TaskResultListener {

	final TougaoPostAction owner;
	final TougaoDraft draft;

	TougaoTaskCallback(TougaoPostAction owner, TougaoDraft draft) {
		this.owner = owner;
		this.draft = draft;
	}

	@Override
	public void onPreExecute() {
		if (owner.hasClip()) {
			owner.draftDb.setStatus(1, owner.clipId);
		}
		// Cancels the notification under the same tag and id that showNotification reuses, before
		// posting the uploading state.
		owner.notificationManager.cancel("10001", 10001);
		owner.showNotification(draft, 1, null);
	}

	@Override
	public void onSuccess(ActionMessage msg) {
		if (owner.hasClip()) {
			owner.draftDb.remove(owner.clipId);
		}
		owner.showNotification(draft, 2, msg.getExtra());
	}

	@Override
	public void onFailure(ActionMessage msg) {
		owner.handlePostResult(msg);
		owner.showNotification(draft, 3, null);
		if (msg.getCode() != 0) {
			owner.uiHandler.post(new ToastErrorRunnable(this, msg));
		}
		VideoDraftUploadService.stopService(owner.context);
		owner.reportPostResult(draft.getTarget(), draft.getSubjectId(), "", "fail");
	}

}
