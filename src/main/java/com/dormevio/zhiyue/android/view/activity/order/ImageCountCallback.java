/*
 * Updates the image-count hint on the product edit screen whenever the album picker's count
 * changes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

class ImageCountCallback implements AlbumPicker.AlbumCountListener {

    ImageCountCallback(OrderProductDetailEditActivity orderproductdetaileditactivity) {
        this.activity = orderproductdetaileditactivity;
    }

    /**
     * The format string receives current first and total second, so a picker at 2 of 9 fills it
     * with 2, then 9.
     */
    @Override
    public void onImageCountChanged(int total, int current) {
        ((TextView) activity.findViewById(R.id.text_image_hint))
                .setText(String.format(activity.getString(R.string.image_count_hint), new Object[] {
                        Integer.valueOf(current), Integer.valueOf(total)
                }));
    }

    final OrderProductDetailEditActivity activity;
}
