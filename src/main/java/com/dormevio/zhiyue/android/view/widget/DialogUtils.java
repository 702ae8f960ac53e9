package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Dialog helpers: the red confirm dialog, the popup shown for a screen (closed again with
 * dismissDialog), and the system page where the user lets the app start by itself.
 */
public final class DialogUtils {
    private static final Map<Activity, Dialog> SHOWN = new WeakHashMap<Activity, Dialog>();

    private DialogUtils() {
    }

    static void register(Activity activity, Dialog dialog) {
        synchronized (SHOWN) {
            SHOWN.put(activity, dialog);
        }
    }

    /** Forgets dialog, closed by other means, if it is still the one kept for activity. */
    static void unregister(Activity activity, Dialog dialog) {
        synchronized (SHOWN) {
            if (SHOWN.get(activity) == dialog) {
                SHOWN.remove(activity);
            }
        }
    }

    /**
     * Closes the popup shown for the screen, if any.
     */
    public static void dismissDialog(Activity activity) {
        Dialog dialog;
        synchronized (SHOWN) {
            dialog = SHOWN.remove(activity);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showRedConfirmDialogWithText(Context context, LayoutInflater inflater, String title, String content,
                                                    String confirmText, String cancelText, ClickListener confirmListener) {
        CuttDialog.showRedConfirmDialogWithText(context, inflater, title, content, confirmText, cancelText, confirmListener);
    }

    /**
     * Opens the system settings of this app, where it may be allowed to start by itself; Xiaomi's
     * own auto-start page when it exists.
     */
    public static void openSelfStartingSettings(Activity activity) {
        Intent xiaomi = new Intent("miui.intent.action.OP_AUTO_START");
        xiaomi.addCategory(Intent.CATEGORY_DEFAULT);
        if (xiaomi.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(xiaomi);
            return;
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(details);
        } catch (RuntimeException e) {
            Logger.e("DialogUtils", "openSelfStartingSettings error ", e);
        }
    }

    public interface ClickListener extends CuttDialog.ClickListener {
    }
}
