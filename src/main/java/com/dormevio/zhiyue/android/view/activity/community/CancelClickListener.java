package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

/**
 * The cancel button of the share panel: closes the panel, sharing nothing.
 */
class CancelClickListener implements View.OnClickListener {
    final ShareAction shareAction;

    CancelClickListener(ShareAction shareAction) {
        this.shareAction = shareAction;
    }

    @Override
    public void onClick(View v) {
        if (shareAction.dialog != null && shareAction.dialog.isShowing()) {
            shareAction.dialog.dismiss();
        }
    }
}
