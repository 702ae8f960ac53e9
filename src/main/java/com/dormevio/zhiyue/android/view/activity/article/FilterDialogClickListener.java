/*
 * The one handler shared by the filter dialog's three buttons. It copies the selected label into
 * the bar title and forwards the mapped filter type.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

class FilterDialogClickListener implements DialogInterface.OnClickListener {
    final CommentFilterBar bar;
    final CommentFilterBar.FilterListener filterListener;

    FilterDialogClickListener(CommentFilterBar bar, CommentFilterBar.FilterListener filterListener) {
        this.bar = bar;
        this.filterListener = filterListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button handler has already called updateSelection, so this is the newly chosen
        // label.
        this.bar.title.setText(this.bar.filterDialog.getSelectedText());
        if (this.filterListener != null) {
            // A null listener is tolerated. Only the title changes in that case.
            this.filterListener.onFilterSelected(CommentFilterDialog.indexToType(which));
        }
    }
}
