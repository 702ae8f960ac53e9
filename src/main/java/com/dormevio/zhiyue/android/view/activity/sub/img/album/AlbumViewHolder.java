/*
 * Caches a folder row's cover, title and count views plus the folder shown in it. AlbumAdapter
 * stores one as each row's tag so recycled rows skip view lookups, and AlbumItemClickListener
 * reads the folder back on a click.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {

    private ImageView image;
    private TextView text;
    private TextView countText;
    /**
     * Replaced on every bind, so after recycling it always matches the row's current content.
     */
    private ImageFolder folder;

    public TextView getCountText() {
        return countText;
    }

    public void setCountText(TextView countText) {
        this.countText = countText;
    }

    public ImageView getImageView() {
        return image;
    }

    public void setImageView(ImageView image) {
        this.image = image;
    }

    public TextView getTitleText() {
        return text;
    }

    public void setTitleText(TextView text) {
        this.text = text;
    }

    public ImageFolder getFolder() {
        return folder;
    }

    public void setFolder(ImageFolder folder) {
        this.folder = folder;
    }
}
