/*
 * Shows a list of IdNameMeta names plus a cancel line in a PopupWindow at the bottom of the
 * anchor's window. Each line's ItemClickListener calls onItemPicked, which first closes the popup
 * and then reports a non-null item to the listener; the cancel line carries null, so it only
 * closes the popup. Only one popup is kept in the popup field, and show closes any earlier one
 * before building the next.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * A list of id/name items rising from the bottom of the screen, with a cancel line; tapping an
 * item reports it and closes the list, tapping outside closes it.
 */
public class IdNameListPopup implements IdNameMetaPicker {
    final Activity activity;
    OnItemSelectedListener listener;
    /**
     * popup is null when no popup has been built or after dismiss.
     */
    PopupWindow popup;

    public IdNameListPopup(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(View anchor, List<IdNameMeta> items) {
        // Nothing is shown for a finishing activity or a null anchor.
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        // Closes any earlier popup, so only one is ever shown.
        dismiss();
        // The padding is 14dp, for example 42 px at density 3.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // A null list shows only the cancel line.
        if (items != null) {
            for (IdNameMeta item : items) {
                TextView line = new TextView(activity);
                line.setText(item.getName());
                line.setGravity(Gravity.CENTER);
                line.setPadding(pad, pad, pad, pad);
                line.setOnClickListener(new ItemClickListener(this, item));
                list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.btn_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        // The null item makes a tap on cancel only close the popup.
        cancel.setOnClickListener(new ItemClickListener(this, null));
        list.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // For a screen 1920 px high the cap is 1280 px.
        int maxHeight = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        // A long list is capped at two thirds of the screen and scrolls.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The list is measured at full screen width with no height limit to get its natural height
        // before the popup exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A list that measures 1500 px gets the 1280 px cap and scrolls; one that measures 900 px
        // wraps its content.
        int height = list.getMeasuredHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup is full width and focusable.
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // The background together with outside-touchable lets a tap outside close the popup.
        popup.setOutsideTouchable(true);
        // The popup is placed at the bottom of the anchor's window, not next to the anchor.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // popup is cleared even when it was already hidden, so isShowing returns false afterwards.
        popup = null;
    }

    void onItemPicked(IdNameMeta item) {
        // The popup closes before the listener runs, so the listener can call show again.
        dismiss();
        if (item != null && listener != null) {
            listener.onItemSelected(item);
        }
    }

    @NBSInstrumented
    static final class ItemClickListener implements View.OnClickListener {
        final IdNameListPopup popup;
        final IdNameMeta item;

        ItemClickListener(IdNameListPopup popup, IdNameMeta item) {
            this.popup = popup;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls wrap the item handling.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            popup.onItemPicked(item);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
