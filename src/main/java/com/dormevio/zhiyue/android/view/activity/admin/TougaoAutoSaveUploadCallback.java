/*
 * Runs after the login gate succeeds and decides how the draft is sent. An upload already in
 * progress shows a wait toast, and an unavailable network shows the network-disabled message.
 * Otherwise the draft receives the mentioned user ids from the content editor. Job clips are then
 * published through startPublishService, and other clips leave with RESULT_OK and open
 * TougaoPreviewActivity. onFailed does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.Gravity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

class TougaoAutoSaveUploadCallback implements LoginGate.LoginCallback {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveUploadCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.showToast(this.activity, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
        } else if (ZhiyueApplication.getInstance().getDownloadManager().isNetworkAvailable()) {
            // i is 1 when there is no location view. In that case the preview gets type -1 and an
            // empty name and lbs instead of values read from locationView.
            int i = 0;
            if (this.activity.locationView == null) {
                i = 1;
            }
            this.activity.telView.getText().toString();
            this.activity.draft.setAtUserIds(((MentionEditText) this.activity.contentEdit).getAtUserIds());
            // Job clips publish directly through the service. Other clips close this screen with
            // RESULT_OK and open the preview.
            if (this.activity.isJobClip()) {
                this.activity.startPublishService();
            } else {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.back();
                // The full mentioned-user list is set only on the preview path, so job clips carry
                // only the ids.
                this.activity.draft.setAtUsers(((MentionEditText) this.activity.contentEdit).getAtUsers());
                // The final flag is true here, whereas TougaoAutoSaveFinishRunnable passes false.
                TougaoPreviewActivity.start(this.activity.getActivity(), this.activity.draft, this.activity.clipId, this.activity.userId, i != 0 ? -1 : this.activity.locationView.getLocationType(), i != 0 ? "" : this.activity.locationView.getLocationName(), i != 0 ? "" : this.activity.locationView.getLbs(), true);
            }
        } else {
            this.activity.showMessageRes(R.string.error_network_disable);
        }
    }
}
