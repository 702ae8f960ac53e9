/*
 * When the member ding dialog reports success, calls bizDing again on the holder with the owner's
 * showMemberDialog flag and false; a failure does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingResultListener implements MemberDingDialogFragment.MemberDingCallback {
    final DingResponseCallback owner;

    MemberDingResultListener(DingResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            owner.holder.bizDing(owner.showMemberDialog, false);
        }
    }
}
