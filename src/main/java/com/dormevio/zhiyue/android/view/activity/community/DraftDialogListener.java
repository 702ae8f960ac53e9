/*
 * Handles the choice in the unsaved-draft dialog: item 0 saves the draft and leaves, item 1 leaves
 * without saving, and any other index keeps the post screen open; the dialog is dismissed in every
 * case.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.helper.draft.DraftSaver;

class DraftDialogListener implements DialogInterface.OnClickListener {

    final CommunityPostActivity activity;

    DraftDialogListener(CommunityPostActivity obj) {
        activity = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // superFinish is used so leaving does not bring the draft prompt up again.
                DraftSaver.save(true,
                        activity.getActivity(), activity.draft, ((ZhiyueApplication) activity
                        .getApplication()));
                activity.superFinish();
                break;
            case 1:
                activity.superFinish();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

}
