/*
 * Fills the picker grid. Each ImageItem's thumbnail comes from the settings' image loader, and its
 * check icon shows whether SelectionManager holds its path. Videos also get an mm:ss label. Taps
 * on the picture and on the check go to separate listener methods with the adapter position at tap
 * time. The adapter changes no selection itself; the icon is set only while binding, so it updates
 * only after the listener changes SelectionManager and the item is rebound.
 */
package com.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.imagepicker.manager.PickerSettings;
import com.imagepicker.manager.SelectionManager;
import com.imagepicker.model.ImageItem;

import java.util.List;
import java.util.Locale;

/**
 * The picker's grid: a thumbnail per picture with its check mark (and a video's length); a tap on
 * the picture or on the check mark goes to the listener.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {
    private final Context context;
    private final List<ImageItem> images;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.imagepicker_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageItem item = images.get(position);
        PickerSettings.getInstance().getImageLoader().loadImage(holder.image, item.getPath());
        // The path string decides selection, so the same file reached through two ImageItems shows
        // the same state.
        holder.check.setImageResource(SelectionManager.getInstance().isSelected(item.getPath())
                ? R.drawable.imagepicker_icon_image_checked : R.drawable.imagepicker_icon_image_check);
        // Only items with a positive duration, that is videos, get a label. GONE hides it again
        // when a recycled holder shows a picture.
        if (item.getDuration() > 0) {
            long seconds = item.getDuration() / 1000;
            // Milliseconds become whole seconds, then minutes and seconds: 125400 ms gives 125 s
            // and "02:05". Minutes are not capped, so 3725000 ms shows "62:05". Locale.US keeps
            // the digits ASCII.
            holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time so the listener gets the item's
                    // current place, not the one it was bound at.
                    onItemClickListener.onMediaClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMediaCheck(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds the thumbnail, the check icon and the duration label of one grid cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;
        final TextView duration;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_image);
            check = itemView.findViewById(R.id.iv_item_check);
            duration = itemView.findViewById(R.id.tv_item_videoDuration);
        }
    }
}
