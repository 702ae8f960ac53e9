/*
 * Three public entry points feed one package-level show(), differing only in whether a log line is
 * written and whether h5Text is passed. show() builds the sheet in code: optional text, a grid
 * whose channels are bound by ShareHelper, and a cancel button. The sheet closes through one of
 * two listeners: SheetShareListener when the helper reports a completed share, or
 * SheetCancelListener for cancel. Touching outside the sheet also closes it. The dialog is
 * returned to the caller even when it was not shown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * The share sheet of a post: a dialog at the bottom of the screen with an optional line of text,
 * one grid cell per share channel and a cancel button. Tapping a channel starts it, tells the
 * share listener and closes the sheet. The "with event" variant also logs that the sheet was
 * shown, for the article screens that count it.
 */
public final class PostListDialog {
    /** Channels per grid row. */
    public static final int COLUMNS = 4;

    /**
     * Only static methods, so it is never instantiated.
     */
    private PostListDialog() {
    }

    /**
     * The same as showNoEvent without h5Text, plus one debug log line naming the post and device.
     */
    public static Dialog showWithEvent(ZhiyueApplication application, Context context, LayoutInflater inflater,
                                       List<ShareChannel> channels, ShareInfo2 shareInfo, int device,
                                       ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener,
                                       int shareType, boolean canDelete, String subscribeId, String postId) {
        // This log line is the only difference from showNoEvent.
        Logger.d("PostListDialog", "share sheet shown, post " + postId + ", device " + device);
        return show(application, context, inflater, channels, shareInfo, device, shareCallback, shareListener,
                shareType, canDelete, null, subscribeId, postId);
    }

    /**
     * Passes null h5Text, so no text line is added above the grid.
     */
    public static Dialog showNoEvent(ZhiyueApplication application, Context context, LayoutInflater inflater,
                                     List<ShareChannel> channels, ShareInfo2 shareInfo, int device,
                                     ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener,
                                     int shareType, boolean canDelete, String subscribeId, String postId) {
        return show(application, context, inflater, channels, shareInfo, device, shareCallback, shareListener,
                shareType, canDelete, null, subscribeId, postId);
    }

    /**
     * Like the other showNoEvent, with h5Text shown above the channels (nothing when empty).
     */
    public static Dialog showNoEvent(ZhiyueApplication application, Context context, LayoutInflater inflater,
                                     List<ShareChannel> channels, ShareInfo2 shareInfo, int device,
                                     ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener,
                                     int shareType, boolean canDelete, CharSequence h5Text, String subscribeId,
                                     String postId) {
        return show(application, context, inflater, channels, shareInfo, device, shareCallback, shareListener,
                shareType, canDelete, h5Text, subscribeId, postId);
    }

    /**
     * Builds and shows the sheet. device is the share id handed to the helper. canDelete,
     * subscribeId and postId name the post being shared; the sheet offers sharing only, no
     * delete or unsubscribe row.
     */
    static Dialog show(ZhiyueApplication application, Context context, LayoutInflater inflater,
                       List<ShareChannel> channels, ShareInfo2 shareInfo, int device,
                       ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener,
                       int shareType, boolean canDelete, CharSequence h5Text, String subscribeId, String postId) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        // Must come before setContentView, because the platform rejects window features once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xFFFFFFFF);
        // Converts 12dp to pixels. The value is used as padding on all four sides of the body,
        // under the text and above cancel.
        int pad = DisplayUtils.dp2px(context, 12);
        body.setPadding(pad, pad, pad, pad);

        // Both null and an empty sequence skip the text view, so no blank gap appears.
        if (h5Text != null && h5Text.length() > 0) {
            TextView text = new TextView(context);
            text.setText(h5Text);
            text.setPadding(0, 0, 0, pad);
            body.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        GridView grid = new GridView(context);
        body.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A non-activity context gives a null activity, which is passed on to the helper and also
        // lets the sheet be shown below without the finishing check.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        ShareHelper helper = new ShareHelper(activity, application, shareInfo, device, shareCallback,
                shareListener, shareType, null);
        // The caller's share listener is wrapped, so a completed share also closes the sheet;
        // COLUMNS sets the grid width in cells.
        helper.bindGridView(grid, channels, new SheetShareListener(dialog, shareListener), COLUMNS);

        TextView cancel = new TextView(context);
        cancel.setText(R.string.btn_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, 0);
        cancel.setOnClickListener(new SheetCancelListener(dialog));
        body.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(body);
        // Touching outside the sheet cancels and closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the sheet to the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
        }
        // A finishing activity gets no show() call; the built dialog is still returned.
        if (activity == null || !activity.isFinishing()) {
            dialog.show();
            if (window != null) {
                // Runs after show(), setting the window to full screen width and a height that
                // fits the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // The caller cannot tell from the result whether the sheet was shown, because a dialog
        // built for a finishing activity is returned too.
        return dialog;
    }

    /** A channel was started: tell the caller's listener, then close the sheet. */
    static final class SheetShareListener implements ShareHelper.ShareListener {
        final Dialog dialog;
        /**
         * May be null, in which case completion only closes the sheet.
         */
        final ShareHelper.ShareListener listener;

        SheetShareListener(Dialog dialog, ShareHelper.ShareListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onComplete() {
            if (listener != null) {
                // The caller is told before the dismiss, so its callback runs while the sheet is
                // still open.
                listener.onComplete();
            }
            dialog.dismiss();
        }
    }

    /**
     * Cancel closes the sheet without telling any share listener.
     */
    @NBSInstrumented
    static final class SheetCancelListener implements View.OnClickListener {
        final Dialog dialog;

        SheetCancelListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
