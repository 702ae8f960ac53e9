/*
 * Grid item holder that also keeps references to a delete button and a number label; only setters
 * are defined here.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class DeletableGridItemHolder extends GridItemHolder {
    private ImageView deleteButton;
    private TextView number;

    public void setNumber(TextView number) {
        this.number = number;
    }

    public void setDeleteButton(ImageView deleteButton) {
        this.deleteButton = deleteButton;
    }

}
