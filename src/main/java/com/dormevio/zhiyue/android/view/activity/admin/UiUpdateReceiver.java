/*
 * Broadcast receiver that drives the posting activity's sending dialog and its completion from
 * service updates. It ignores other actions and broadcasts for other clip ids, then acts on the
 * message type. Type 1 shows a non-cancelable loading dialog and type 3 closes it. Type 2 closes
 * it, finishes the activity and opens ExactPushActivity for the returned target id, unless the
 * draft was already saved.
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

class UiUpdateReceiver extends BroadcastReceiver {
    final PostArticleActivity activity;

    UiUpdateReceiver(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The clip id check that follows keeps updates for another draft from touching this
        // screen.
        if (!StringUtils.equals(intent.getAction(), "post.intent.action.UiUpdateService")) {
            return;
        }

        if (!StringUtils.equals(activity.clipId,
                DraftIntentFactory.getClipId(intent))) {
            return;
        }

        switch (DraftIntentFactory.getMessageType(intent)) {
            case 3:
                if (activity.dialog != null) {
                    // The dismiss listener is cleared first, so closing from here does not run
                    // whatever listener the dialog carried.
                    activity.dialog.setOnDismissListener(null);
                    activity.dialog.dismiss();
                }
                break;
            case 1:
                // The dialog is built once and reused across later type 1 broadcasts. Its cancel
                // button dismisses it through DialogDismissClickListener.
                if (activity.dialog == null) {
                    activity.dialog = CuttDialog
                            .createLoadingDialogWithCancel(
                                    activity.getActivity(),
                                    activity.getLayoutInflater(),
                                    R.string.msg_sending,
                                    new DialogDismissClickListener(this));
                }
                activity.dialog.show();
                // Cancel and outside-touch dismissal are turned off after show, so only the
                // dialog's button or a later broadcast closes it.
                activity.dialog.setCancelable(false);
                activity.dialog.setCanceledOnTouchOutside(false);
                break;

            case 2:
                // PreviewLaunchRunnable sets flagSaved after the activity has left for the
                // preview, so this update is dropped.
                if (activity.flagSaved) {
                    return;
                }

                if (activity.dialog != null) {
                    activity.dialog.setOnDismissListener(null);
                    activity.dialog.dismiss();
                }

                activity.setResult(Activity.RESULT_OK);
                activity.finish();

                // The target id comes from the broadcast and is handed to ExactPushActivity after
                // this activity finishes.
                String articleId = DraftIntentFactory.getTargetId(intent);

                ExactPushActivity.start(activity.getActivity(), articleId);

                break;

            // Unknown types change nothing.
            default:
                break;
        }
    }
}
