/*
 * Handles a choice from a three-item dialog on the publish screen. Item 0 saves the draft and then
 * exits, item 1 exits without saving, and item 2 leaves the screen as it is.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;

class DraftChoiceListener implements DialogInterface.OnClickListener {

    final PublishActivity activity;
    final DraftManager draftService;
    final Draft draft;

    DraftChoiceListener(PublishActivity activity, DraftManager draftService, Draft draft) {
        this.activity = activity;
        this.draftService = draftService;
        this.draft = draft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The save is requested before exitAfterSave is called.
                activity.saveDraftInBackground(draftService, draft);
                activity.exitAfterSave();
                break;

            case 1:
                activity.exitWithoutSave();
                break;
            case 2:
                break;
        }
        // Every index, including 2 or any unlisted value, ends by dismissing the dialog.
        dialog.dismiss();
    }
}
