/*
 * Extends the grid item holder with views for picking an item: a selection mark, a number label
 * and a layout for showing a video's duration. All are plain getters and setters.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectableHolder extends GridItemHolder {
    private View selectedMark;
    private TextView number;
    private LinearLayout durationLayout;

    public View getSelectedMark() {
        return selectedMark;
    }

    public void setSelectedMark(View selectedMark) {
        this.selectedMark = selectedMark;
    }

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public LinearLayout getDurationLayout() {
        return durationLayout;
    }

    public void setDurationLayout(LinearLayout durationLayout) {
        this.durationLayout = durationLayout;
    }

}
