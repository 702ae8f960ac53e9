/*
 * Forwards the two-button dialog request unchanged to CuttDialog.showSimpleDialog, and its
 * ClickListener only extends CuttDialog.ClickListener, so listeners typed by this class are
 * accepted there.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The simple two-button dialog, for callers that hand it DialogHelper listeners.
 */
public final class DialogHelper {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private DialogHelper() {
    }

    public static void showSimpleDialog(Context context, LayoutInflater inflater, String title, String content,
                                        String okText, String cancelText, boolean outside, ClickListener okListener,
                                        ClickListener cancelListener) {
        CuttDialog.showSimpleDialog(context, inflater, title, content, okText, cancelText, outside, okListener,
                cancelListener);
    }

    public interface ClickListener extends CuttDialog.ClickListener {
    }
}
