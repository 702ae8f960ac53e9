package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Once the share dialog closes, the status bar loses the dialog's shade again.
 */
class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final ArticleForumActivity activity;

    ShareDialogDismissListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            ImmersionBar.with(activity).statusBarColor(R.color.white).init();
        }
    }
}
