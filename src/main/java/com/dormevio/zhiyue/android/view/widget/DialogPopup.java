package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.CheckBox;

/**
 * Reminder popup with an ok and a cancel button and, when asked for, a "don't remind me again"
 * box. Each button tells its listener whether the box is ticked. The ok listener closes the popup
 * itself (DialogUtils.dismissDialog); cancel closes it always.
 */
public final class DialogPopup {

    private DialogPopup() {
    }

    public static void show(Activity activity, LayoutInflater inflater, String title, String content, String okText,
                            String cancelText, boolean outside, final FocusChangeHelper.OnFocusChangedListener okListener,
                            final FocusChangeHelper.OnFocusChangedListener cancelListener, boolean withReminderBox) {
        final CheckBox reminderBox = new CheckBox(activity);
        reminderBox.setText("不再提示");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content);
        if (withReminderBox) {
            builder.setView(reminderBox);
        }
        final AlertDialog dialog = builder.setPositiveButton(okText, null).setNegativeButton(cancelText, null).create();
        dialog.setCanceledOnTouchOutside(outside);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (okListener != null) {
                        okListener.onFocusChanged(v, reminderBox.isChecked());
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (cancelListener != null) {
                        cancelListener.onFocusChanged(v, reminderBox.isChecked());
                    }
                    dialog.dismiss();
                });
            }
        });
        dialog.setOnDismissListener(d -> DialogUtils.unregister(activity, dialog));
        DialogUtils.register(activity, dialog);
        dialog.show();
    }
}
