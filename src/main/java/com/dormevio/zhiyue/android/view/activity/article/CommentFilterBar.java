/*
 * Connects a header bar to a CommentFilterDialog and keeps the bar's title and arrow in step with
 * that dialog. The constructor looks up the title and arrow views under rootView and builds the
 * dialog. All three dialog buttons share one FilterDialogClickListener, and the title starts out
 * as the dialog's selected label. A click on rootView opens the dialog and plays the arrow's open
 * animation. Dismissing the dialog plays the close animation through FilterDismissListener.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CommentFilterBar {
    final CommentFilterDialog filterDialog;
    final View filterView;
    final View rootView;
    final View arrowView;
    final TextView title;

    public interface FilterListener {
        void onFilterSelected(int i);
    }

    public CommentFilterBar(Context context, View rootView, FilterListener filterListener) {
        this.rootView = rootView;
        this.title = (TextView) this.rootView.findViewById(R.id.header_title);
        this.filterView = this.rootView.findViewById(R.id.comment_filter);
        this.arrowView = this.rootView.findViewById(R.id.comment_filter_arrow);
        DialogInterface.OnClickListener l = new FilterDialogClickListener(this, filterListener);
        DialogInterface.OnDismissListener dismissListener = new FilterDismissListener(this);
        // A default index of -1 falls into the dialog's "all" branch. Because the dialog is
        // anchored to the top, the offset moves it down by the banner height.
        this.filterDialog = new CommentFilterDialog.Builder(context).setAllListener(l).setWeiboListener(l)
                .setAppListener(l).setOffsetY(context.getResources().getDimensionPixelSize(R.dimen.banner_height))
                .setDefaultIndex(-1).build();
        // Must run before getSelectedText is read below, because the title text is taken from the
        // button labels set here.
        this.filterDialog.setLabels();
        this.filterDialog.setOnDismissListener(dismissListener);
        ((TextView) this.rootView.findViewById(R.id.header_title)).setText(this.filterDialog.getSelectedText());
        this.rootView.setOnClickListener(new FilterBarClickListener(this));
    }

    /**
     * Callers pass filterDialog.isShowing(). True plays the open animation and false plays the
     * close one.
     */
    final void animateArrow(boolean open) {
        if (open) {
            this.arrowView.startAnimation(AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.comment_filter_open));
        } else {
            this.arrowView.startAnimation(AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.comment_filter_close));
        }
    }
}
