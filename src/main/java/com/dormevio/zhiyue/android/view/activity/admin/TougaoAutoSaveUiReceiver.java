/*
 * Follows the upload service's progress for this screen's clip. It acts only on the
 * post.intent.action.UiUpdateService action and only when the intent's clip id equals
 * activity.clipId. State 1 shows a sending dialog that cannot be cancelled. State 2 closes the
 * dialog, sets RESULT_OK, calls back() and opens ExactPushActivity for the posted item. State 3
 * only closes the dialog, and other states are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;
import com.dormevio.zhiyue.android.view.activity.job.ExactPushActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class TougaoAutoSaveUiReceiver extends BroadcastReceiver {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveUiReceiver(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringUtils.equals(intent.getAction(), "post.intent.action.UiUpdateService")) {
            String clipId = DraftIntentFactory.getClipId(intent);
            // Broadcasts carrying any other clip id are dropped.
            if (StringUtils.equals(this.activity.clipId, clipId)) {
                switch (DraftIntentFactory.getState(intent)) {
                    case 1:
                        // The dialog is created on the first state 1 and reused on later ones.
                        if (this.activity.progressDialog == null) {
                            this.activity.progressDialog = CuttDialog.createLoadingDialogWithCancel(this.activity.getActivity(), this.activity.getLayoutInflater(), R.string.msg_sending, new TougaoAutoSaveProgressDismissListener(this));
                        }
                        this.activity.progressDialog.show();
                        // The back key and outside touches cannot close the dialog. Its own cancel
                        // button, handled by TougaoAutoSaveProgressDismissListener, can.
                        this.activity.progressDialog.setCancelable(false);
                        this.activity.progressDialog.setCanceledOnTouchOutside(false);
                        return;
                    case 2:
                        // anonymousFlag is set by TougaoAutoSaveFinishRunnable before it opens the
                        // preview. Once it is set, state 2 does nothing, so the dialog stays and
                        // ExactPushActivity is not opened.
                        if (this.activity.anonymousFlag) {
                            return;
                        }
                        if (this.activity.progressDialog != null) {
                            // The dismiss listener is cleared first, so closing the dialog here
                            // runs no dismiss callback.
                            this.activity.progressDialog.setOnDismissListener(null);
                            this.activity.progressDialog.dismiss();
                        }
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.back();
                        ExactPushActivity.start(this.activity.getActivity(), DraftIntentFactory.getItemId(intent));
                        return;
                    case 3:
                        if (this.activity.progressDialog != null) {
                            this.activity.progressDialog.setOnDismissListener(null);
                            this.activity.progressDialog.dismiss();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
