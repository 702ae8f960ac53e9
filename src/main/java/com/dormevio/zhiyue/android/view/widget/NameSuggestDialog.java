/*
 * Builds the suggestion dialog in code and wires every way out of it to one callback. The body is
 * a vertical list of a title line, one tappable line per name and a cancel line. A tap runs a
 * PickListener, which reports the name when it has one and then dismisses the dialog. The dismiss
 * fires the CloseListener, so close() always comes after onNameSelected(). Callers that implement
 * Listener get the pick through onNameChosen by way of the default method.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Offers other nicknames when the one the user typed is taken: one line per suggestion and a
 * cancel line. Picking a name reports it and closes the dialog; any way of closing reports close.
 */
public final class NameSuggestDialog {

    /**
     * Told the name picked, then that the dialog closed.
     */
    public interface NameSuggestCallback {
        /**
         * Called before close() for the same tap, because the click handler reports the name first
         * and only then dismisses.
         */
        void onNameSelected(String name);

        void close();
    }

    /**
     * The same callback, where the pick is called onNameChosen.
     */
    public interface Listener extends NameSuggestCallback {
        /**
         * Implementers of Listener write only this method; the default onNameSelected below
         * forwards to it.
         */
        void onNameChosen(String name);

        @Override
        default void onNameSelected(String name) {
            onNameChosen(name);
        }
    }

    /**
     * Holds only static members, so it is never instantiated.
     */
    private NameSuggestDialog() {
    }

    /**
     * Shows the suggestions over the activity and returns the dialog; nothing shows (null) for a
     * finishing activity or no names.
     */
    public static Dialog show(Activity activity, List<String> names, NameSuggestCallback callback) {
        // The callback is not checked here and may be null; both listeners test it before calling.
        if (activity == null || activity.isFinishing() || names == null || names.isEmpty()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xFFFFFFFF);
        // 14dp converted to pixels and truncated, for example density 1.5 gives 21 and density 3
        // gives 42.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);

        TextView title = new TextView(activity);
        title.setText("该昵称已被使用，试试这些：");
        title.setPadding(pad, pad, pad, pad);
        body.addView(title);

        for (String name : names) {
            TextView line = new TextView(activity);
            line.setText(name);
            line.setGravity(Gravity.CENTER);
            line.setPadding(pad, pad, pad, pad);
            // Each line gets its own listener holding that line's name, so the name reported is
            // the text that was tapped.
            line.setOnClickListener(new PickListener(dialog, callback, name));
            body.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView cancel = new TextView(activity);
        cancel.setText(R.string.btn_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        // A null callback and null name make this listener only dismiss. close() is still
        // reported, through the dismiss listener set below.
        cancel.setOnClickListener(new PickListener(dialog, null, null));
        body.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(body);
        // This single dismiss listener is what reports close() for a pick, for cancel and for any
        // other dismiss of the dialog.
        dialog.setOnDismissListener(new CloseListener(callback));
        dialog.show();
        return dialog;
    }

    @NBSInstrumented
    static final class PickListener implements View.OnClickListener {
        final Dialog dialog;
        final NameSuggestCallback callback;
        final String name;

        PickListener(Dialog dialog, NameSuggestCallback callback, String name) {
            this.dialog = dialog;
            this.callback = callback;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Both values are null only on the cancel line, so this check keeps cancel from
            // reporting a pick.
            if (callback != null && name != null) {
                callback.onNameSelected(name);
            }
            // Dismissing after the callback keeps the order onNameSelected then close(), because
            // dismiss triggers CloseListener.
            dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    static final class CloseListener implements DialogInterface.OnDismissListener {
        final NameSuggestCallback callback;

        CloseListener(NameSuggestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Callers may pass a null callback, and then closing reports nothing.
            if (callback != null) {
                callback.close();
            }
        }
    }
}
