/*
 * When the score ding dialog reports success, repeats the ding through the holder with the
 * original showMemberDialog flag and false as the second argument; a failure does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialog;

class DingDialogCallback implements ScoreDingDialog.ResultCallback {

    final DingResponseCallback owner;

    DingDialogCallback(DingResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            owner.holder.bizDing(owner.showMemberDialog, false);
        }
    }
}
