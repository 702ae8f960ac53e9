package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;

/**
 * The confirm dialog that the server describes (title, text and buttons of a ConfirmBvo).
 */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    public static void showConfirmBvoDialog(Activity activity, ConfirmBvo confirmBvo) {
        CuttDialog.showConfirmBvoDialog(activity, confirmBvo);
    }
}
