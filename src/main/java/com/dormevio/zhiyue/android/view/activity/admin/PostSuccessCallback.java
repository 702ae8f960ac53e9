/*
 * Runs after the login gate succeeds and decides how the draft leaves the posting activity. It
 * stops with a toast while a video draft upload is running or the network is unavailable.
 * Otherwise it copies the mentioned user ids into the draft, then either starts the posting
 * service for job-helper clips or finishes the activity and opens the preview screen.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.Gravity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

class PostSuccessCallback implements LoginGate.LoginCallback {
    final PostArticleActivity activity;

    PostSuccessCallback(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onSuccess() {
        // The upload check comes before the network check, so a busy upload gets its own centered
        // toast even when offline.
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.showWithGravity(
                    activity,
                    "你的动作太快了，稍微等一下吧",
                    Gravity.CENTER, 0, 0);
            return;
        }
        if (!ZhiyueApplication.getInstance().getDownloadManager()
                .isNetworkAvailable()) {
            activity.showToast(R.string.error_network_disable);
            return;
        }

        // contentEdit must be a MentionEditText, or this cast throws.
        activity.draft.setAtUserIds(((MentionEditText) activity.contentEdit).getAtUserIds());

        // Job-helper clips are posted directly and the activity stays open. Every other clip goes
        // through the preview screen.
        if (activity.isJobHelperClip()){
            activity.startPostService();
        }else {
            // The result is set and finish is requested before the preview starts. Only this
            // branch also copies the full at-user list into the draft, and it passes true as the
            // preview's last argument.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.draft.setAtUsers(((MentionEditText) activity.contentEdit).getAtUsers());
            TougaoPreviewActivity.start(activity.getActivity(), activity.draft,
                    activity.clipId, activity.userId, Activity.RESULT_FIRST_USER,
                    activity.address, activity.lbs, true);
        }
    }

    @Override
    public void onFailed() {
    }
}
