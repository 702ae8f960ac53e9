/*
 * Supplies the image cells of a community item's grid. Each position maps to one entry of the
 * images list, and getView inflates a cell layout and has the enclosing grid's ImageCell bind the
 * image, the item, the click listener and the position to it, sized square by the host's
 * imageSize.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;

import java.util.List;

class ImageAdapter extends BaseAdapter {

    final CommunityItemView.ImageGrid.GridBinder gridBinder;
    /**
     * Raw list; getView casts each element to ImageInfo.
     */
    final List images;
    final CommunityItem item;
    final View.OnClickListener clickListener;

    ImageAdapter(CommunityItemView.ImageGrid.GridBinder gridBinder, List imgs, CommunityItem item,
                 View.OnClickListener clickCallback) {
        this.gridBinder = gridBinder;
        this.images = imgs;
        this.item = item;
        this.clickListener = clickCallback;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they only stay stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageInfo img = (ImageInfo) getItem(position);
        final LayoutInflater inflater = (LayoutInflater) gridBinder.parent.outer.host.
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call; convertView is not reused.
        View v = inflater.inflate(R.layout.community_item_image, null);
        gridBinder.parent.new ImageCell(v).bind(0, 0, gridBinder.parent.outer.host.imageSize,
                gridBinder.parent.outer.host.imageSize, img, item,
                clickListener, position);
        return v;
    }

}
