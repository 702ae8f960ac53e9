/*
 * A one-shot builder that shows a platform alert dialog with the given view as its body. The
 * positive button passes that same view to the share listener. The negative button only closes the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Share preview: the content to be shared under a title, with one button that shares it.
 */
public final class ShareDialogHelper {

    private ShareDialogHelper() {
    }

    public static void show(Context context, LayoutInflater inflater, String title, final View content,
                            String buttonText, final CuttDialog.ClickListener shareListener) {
        // A view that still has a parent cannot be added to the dialog, since the platform rejects
        // it, so the view is first detached from any previous parent.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(content)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener makes the share button only close the dialog.
                        if (shareListener != null) {
                            shareListener.onClick(content);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
