/*
 * Copies a prepared share message to the clipboard when clicked. It reads the text back to confirm
 * the copy, shows a toast if it matches, and then closes the owning dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.ClipboardManager;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The instrumentation enter and exit calls bracket the whole click body, so any new work belongs
 * between them.
 */
@NBSInstrumented
class CopyCodeClickListener implements View.OnClickListener {
    final ShareFriendDialog shareDialog;
    final String content;

    CopyCodeClickListener(ShareFriendDialog shareFriendDialog, String content) {
        this.shareDialog = shareFriendDialog;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This uses the older android.text ClipboardManager, fetched by the "clipboard" service
        // name from the dialog's context.
        ClipboardManager clip = (ClipboardManager) this.shareDialog.context.getSystemService("clipboard");
        clip.setText(this.content);
        // The toast appears only when the text read back equals the content. The dismiss below
        // runs whether or not they match.
        if (StringUtils.equals(clip.getText().toString(), this.content)) {
            ToastUtils.showToast(this.shareDialog.context, "复制成功");
        }
        this.shareDialog.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
