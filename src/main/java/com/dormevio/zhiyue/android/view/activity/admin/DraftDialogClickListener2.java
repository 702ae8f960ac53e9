/*
 * Handles the two choices of the draft dialog. Save stores the draft and writes a dump, and
 * discard logs the discard and then clears the dump. The dialog is dismissed afterwards in both
 * cases.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class DraftDialogClickListener2 implements DialogInterface.OnClickListener{
    final TougaoActivity activity;
    final DraftManager draftManager;
    final Draft draft;
    DraftDialogClickListener2(TougaoActivity activity,DraftManager draftManager,Draft draft){
        this.activity=activity;
        this.draftManager=draftManager;
        this.draft=draft;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any value of which other than 0 or 1 skips both branches, so the dialog is only
        // dismissed.
        switch (which) {
            case 0: // save
                activity.saveDraft(draftManager, draft);
                activity.saveDump();
                break;
            case 1: // discard
                // The reported issue is the draft's target when that is non-blank, otherwise its
                // issue id, and an empty string when there is no draft.
                String issueId = activity.draft == null ? ""
                        : StringUtils.isNotBlank(activity.draft.getTarget()) ? activity.draft
                        .getTarget() : activity.draft.getIssueId();
                String entry = activity.draft != null ? activity.draft.getEntry()
                        : "";
                // The logged length is the content field's current character count, for example
                // 120 for a 120-character post, and 0 when the field is null.
                new CallRecordApi(activity.zhiyueApplication)
                        .logDiscard(
                                activity.contentEdit == null ? 0
                                        : activity.contentEdit.getText().length(),
                                entry, issueId);
                // The dump is cleared only after the discard has been logged.
                activity.clearDump();
                break;
        }
        dialogInterface.dismiss();
    }
}
