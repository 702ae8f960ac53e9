/*
 * Wraps the system ClipboardManager taken from the activity, writing text as a plain-text primary
 * clip and reading back the first item's text.
 */
package com.dormevio.zhiyue.android.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard and reads it back.
 */
public class ClipboardHelper {

    final ClipboardManager clipboard;

    public ClipboardHelper(Activity activity) {
        // May be null when the service is not available; each method checks for that and then does
        // nothing or returns "".
        this.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copy(String text) {
        copyText(text);
    }

    public void copyText(String text) {
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public String getText() {
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; an item that holds no text (such as a URI) gives null here,
        // which becomes "".
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
