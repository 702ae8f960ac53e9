/*
 * Copies a tapped TextView's text to the clipboard under the label "version" and confirms with a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Copies the full version line, for reports.
 */
class FullVersionClickListener implements View.OnClickListener {

    final AboutActivity activity;

    FullVersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing happens when no clipboard service is returned or the view is not a TextView, so
        // the listener only works on text views.
        if (clipboard != null && v instanceof TextView) {
            clipboard.setPrimaryClip(ClipData.newPlainText("version", ((TextView) v).getText()));
            ToastUtils.show(activity, "已复制");
        }
    }
}
