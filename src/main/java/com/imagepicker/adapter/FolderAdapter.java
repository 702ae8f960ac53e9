/*
 * Binds each ImageFolder to a row with its cover, name and picture count, and checks the chosen
 * row. The chosen index lives in current; a tap moves it, rebinds every row so that only one check
 * shows, and then reports the new position to the listener. The popup that owns this adapter is
 * where the listener gets set.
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
import com.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * The folders of the folder popup: cover, name and count; a tap chooses the folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    private final Context context;
    private final List<ImageFolder> folders;
    /**
     * Starts at 0, so the first folder shows the check before any tap.
     */
    private int current;
    private OnFolderClickListener onFolderClickListener;

    public interface OnFolderClickListener {
        void onFolderChange(int position);
    }

    public FolderAdapter(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.onFolderClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageFolder folder = folders.get(position);
        holder.name.setText(folder.getFolderName());
        holder.count.setText(String.valueOf(folder.getImages().size()));
        // INVISIBLE rather than GONE keeps the check's space, so names line up whether checked or
        // not.
        holder.check.setVisibility(position == current ? View.VISIBLE : View.INVISIBLE);
        // getCoverImagePath is null for a folder with no pictures, and then no cover is loaded.
        if (folder.getCoverImagePath() != null) {
            PickerSettings.getInstance().getImageLoader().loadImage(holder.cover, folder.getCoverImagePath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because
                // bound positions go stale when rows move.
                current = holder.getAdapterPosition();
                // Every row is rebound so that the previously checked row loses its check.
                notifyDataSetChanged();
                if (onFolderClickListener != null) {
                    onFolderClickListener.onFolderChange(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Caches the row's four views so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_item_cover);
            name = itemView.findViewById(R.id.tv_item_folderName);
            count = itemView.findViewById(R.id.tv_item_imageSize);
            check = itemView.findViewById(R.id.iv_item_check);
        }
    }
}
