/*
 * Builds list dialogs from an AlertDialog.Builder with a title and a row for each item. The
 * createListDialog overloads give the same dialog as createItemDialog. Each dialog can be closed
 * by a tap outside it and may carry a dismiss listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/**
 * Dialogs that offer a list of choices under a title. The dialog is returned unshown; a choice
 * closes it and goes to the listener with its index.
 */
public final class DialogFactory {

    /**
     * Only static methods, so no instance is ever made.
     */
    private DialogFactory() {
    }

    /**
     * Same as the six-argument form with no dismiss listener.
     */
    public static Dialog createItemDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                          DialogInterface.OnClickListener listener) {
        return createItemDialog(context, inflater, title, items, listener, null);
    }

    public static Dialog createItemDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                          DialogInterface.OnClickListener listener,
                                          DialogInterface.OnDismissListener dismissListener) {
        // A null item array becomes an empty one, so the dialog shows only its title with no rows.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items == null ? new CharSequence[0] : items, listener).create();
        // A tap outside cancels the dialog, which also dismisses it, so a dismiss listener set
        // below fires then too.
        dialog.setCanceledOnTouchOutside(true);
        // With a null dismiss listener, no dismiss listener is set.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                          DialogInterface.OnClickListener listener) {
        // Goes straight to the six-argument createItemDialog with a null dismiss listener, giving
        // the same dialog as the five-argument createItemDialog.
        return createItemDialog(context, inflater, title, items, listener, null);
    }

    public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                          DialogInterface.OnClickListener listener,
                                          DialogInterface.OnDismissListener dismissListener) {
        // Passes all arguments through unchanged, so the list and item forms differ only in name.
        return createItemDialog(context, inflater, title, items, listener, dismissListener);
    }
}
