package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialog;

/**
 * Confirming either the member dialog or the score dialog repeats the ding as a real request,
 * with the same pin flag and ding set to false.
 */
class TryDingConfirmListener implements MemberDingDialogFragment.MemberDingCallback, ScoreDingDialog.ResultCallback {
    final TryDingCallback owner;

    TryDingConfirmListener(TryDingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            owner.holder.dingArticle(owner.showMemberDialog, false);
        }
    }
}
