/*
 * Clip adapter for square grid items that reads clips from one ClipSource tab and sizes each
 * item's image view to the host's image size.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.source.ClipSource;

public class SquareClipAdapter extends ClipSourceAdapter {
    /**
     * @param host       提供布局、尺寸等信息的 ClipSpinnerAdapter
     * @param clipSource 剪辑数据源
     * @param tabIndex   tab 索引
     */
    public SquareClipAdapter(ClipSpinnerAdapter host, ClipSource clipSource, int tabIndex) {
        super(host, clipSource, tabIndex);
        // This changes the shared host while the adapter is built: an item width of 300 gives an
        // image width of 100, and 301 also gives 100 by integer division.
        host.setImageWidth(host.getItemSize().getWidth() / 3);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {
        // A null view or size is skipped; otherwise the image view must already have layout
        // params.
        if (imageView != null && itemSize != null) {
            imageView.getLayoutParams().width = itemSize.getWidth();
            imageView.getLayoutParams().height = itemSize.getHeight();
        }
    }
}
