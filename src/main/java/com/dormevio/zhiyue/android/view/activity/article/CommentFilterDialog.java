/*
 * A top-anchored dialog with three buttons (all, app and weibo) for choosing a comment filter. The
 * Builder inflates the layout and sizes the window to full width. It gives each button a View
 * listener that marks the selection, calls the matching DialogInterface listener with the index,
 * and dismisses the dialog. The selection is kept as an index: -3 is weibo, -2 is app, and any
 * other value is all. updateSelection, getSelectedText and indexToType all read that same mapping.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;

public class CommentFilterDialog extends Dialog {
    private Button allButton;
    private Button appButton;
    private final Context context;
    /**
     * Written only by updateSelection. -3 means weibo, -2 means app, and every other value means
     * all.
     */
    private int selectedIndex;
    private Button weiboButton;

    public static class Builder {
        DialogInterface.OnClickListener allListener;
        DialogInterface.OnClickListener appListener;
        private Context context;
        /**
         * -1 is not -3 or -2, so by default the all button is highlighted.
         */
        private int defaultIndex = -1;
        private final int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        /**
         * Used as the window's y offset from the top unless setOffsetY replaces it.
         */
        private int offsetY = 40;
        DialogInterface.OnClickListener weiboListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAllListener(DialogInterface.OnClickListener listener) {
            this.allListener = listener;
            return this;
        }

        public Builder setWeiboListener(DialogInterface.OnClickListener listener) {
            this.weiboListener = listener;
            return this;
        }

        public Builder setAppListener(DialogInterface.OnClickListener listener) {
            this.appListener = listener;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            return this;
        }

        public CommentFilterDialog build() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final CommentFilterDialog dialog = new CommentFilterDialog(this.context, R.style.common_dialog);
            View contentView = inflater.inflate(R.layout.dialog_comment_filter, null);
            // All three buttons are looked up whether or not their listeners are set, so
            // updateSelection and setLabels can always use them.
            dialog.allButton = (Button) contentView.findViewById(R.id.btn_comment_from_all);
            dialog.appButton = (Button) contentView.findViewById(R.id.btn_comment_from_app);
            dialog.weiboButton = (Button) contentView.findViewById(R.id.btn_comment_from_weibo);
            // With gravity TOP | CENTER_HORIZONTAL, lp.y acts as a downward offset from the top of
            // the screen.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Full width; the height wraps its content.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = this.gravity;
            lp.y = this.offsetY;
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(lp));
            // A button gets a click handler only when its listener is set. The handlers call that
            // listener without checking it, so this check is what stands between them and a null
            // call.
            if (this.allListener != null) {
                dialog.allButton = (Button) contentView.findViewById(R.id.btn_comment_from_all);
                dialog.allButton.setOnClickListener(new FilterAllClickListener(this, dialog));
            }
            if (this.appListener != null) {
                dialog.appButton = (Button) contentView.findViewById(R.id.btn_comment_from_app);
                dialog.appButton.setOnClickListener(new FilterAppClickListener(this, dialog));
            }
            if (this.weiboListener != null) {
                dialog.weiboButton = (Button) contentView.findViewById(R.id.btn_comment_from_weibo);
                dialog.weiboButton.setOnClickListener(new FilterWeiboClickListener(this, dialog));
            }
            dialog.setContentView(contentView);
            // A tap outside the dialog also dismisses it, which fires any OnDismissListener set on
            // it.
            dialog.setCanceledOnTouchOutside(true);
            // Applies defaultIndex before the dialog is returned, so getSelectedText already works
            // on a dialog that has never been shown.
            dialog.updateSelection(this.defaultIndex);
            return dialog;
        }
    }

    public CommentFilterDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    /**
     * Example: index -2 turns the app button white and the other two gray, and stores -2. Index -1
     * or 0 takes the default branch and highlights all.
     */
    final void updateSelection(int index) {
        switch (index) {
            case -3:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                break;
            case -2:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                break;
            default:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                break;
        }
        this.selectedIndex = index;
    }

    /**
     * Maps an index to the value handed to FilterListener: -3 gives 2, -2 gives 1, and anything
     * else gives 0.
     */
    public static int indexToType(int index) {
        switch (index) {
            case -3:
                return 2;
            case -2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Replaces the button texts with string resources. getSelectedText returns these texts, so the
     * labels must be set before they are read.
     */
    public void setLabels() {
        this.allButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_all));
        this.appButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_app));
        this.weiboButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_weibo));
    }

    /**
     * Returns the label of the button that selectedIndex points to, using the same -3, -2 and
     * default branches as updateSelection.
     */
    public String getSelectedText() {
        switch (this.selectedIndex) {
            case -3:
                return this.weiboButton.getText().toString();
            case -2:
                return this.appButton.getText().toString();
            default:
                return this.allButton.getText().toString();
        }
    }
}
