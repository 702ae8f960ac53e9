/*
 * Builds and shows a full-screen dialog with a title, a message, ok and cancel labels, and an
 * on/off checkbox. The cancel button goes through OnOffCheckClickListener, which dismisses the
 * dialog and passes the checkbox state to cancelListener. The ok button and the lay_preview area
 * get their own listeners. cancelable and backKeyListener adjust how the dialog can be closed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class OnOffDialog {

    /**
     * Receives the clicked view and whether the cb_enable checkbox was checked at click time.
     */
    public interface OnOffResultListener {
        void onResult(View view, boolean checked);
    }

    public static void show(Context context, LayoutInflater inflater, String title, String text, String okText, String cancelText, boolean cancelable, OnOffResultListener okListener, OnOffResultListener cancelListener, boolean backKeyListener) {
        // Each call builds a new dialog in the common_dialog style, so nothing is shared between
        // calls.
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        // The window fills the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The layout is inflated with a null parent, and setContentView below attaches it to the
        // dialog.
        View view = inflater.inflate(R.layout.dialog_cutt_with_on_off_style, null);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.text_cancel)).setText(cancelText);
        ((TextView) view.findViewById(R.id.text_ok)).setText(okText);
        view.findViewById(R.id.cancel).setOnClickListener(new OnOffCheckClickListener(dialog, cancelListener, view));
        view.findViewById(R.id.ok).setOnClickListener(new CheckDismissListener(okListener, view, dialog));
        // lay_preview is given cancelListener and the cancelable flag along with the dialog.
        view.findViewById(R.id.lay_preview).setOnClickListener(new ConfirmDismissListener(cancelListener, cancelable, dialog));
        // Only an Activity provides getWindowManager here. For other contexts lay_preview keeps
        // its layout size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            ((LinearLayout) view.findViewById(R.id.lay_preview)).setMinimumHeight(display.getHeight());
            ((LinearLayout) view.findViewById(R.id.lay_preview)).setMinimumWidth(display.getWidth());
        }
        dialog.setContentView(view);
        // cancelable decides whether a touch outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        // Without the flag no key listener is set, and the dialog keeps its default key handling.
        if (backKeyListener) {
            dialog.setOnKeyListener(new BackKeyListener());
        }
        dialog.show();
    }
}
