package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers for views: the activity a view lives in, and the soft keyboard.
 */
public class ViewUtils {

    /**
     * The activity of view's context (unwrapping context wrappers), or null.
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(View view) {
        return getActivity(view);
    }

    /**
     * Shows the keyboard for view (which takes the focus) or hides it.
     */
    public static void setKeyboardVisible(View view, Activity activity, boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return;
        }
        if (visible) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows text in view with its first line indented by indentPx, leaving room for a label
     * drawn over the start of the title.
     */
    public static void setTitleText(TextView view, String text, int indentPx) {
        if (view == null) {
            return;
        }
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        span.setSpan(new LeadingMarginSpan.Standard(Math.max(0, indentPx), 0), 0, value.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(span);
    }

    /**
     * Like setTitleText, the indent being the width of labelChars characters of a textSizeSp
     * label plus its padding (two characters' worth).
     */
    public static void setSpanText(TextView view, String text, int labelChars, int textSizeSp) {
        if (view == null) {
            return;
        }
        float charPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                view.getResources().getDisplayMetrics());
        setTitleText(view, text, (int) (charPx * (Math.max(0, labelChars) + 2)));
    }
}
