/*
 * Fills the folder list: each row shows a folder's cover file, its name and its image count, and a
 * click opens PhotoActivity for that folder. Folders arrive later through setFolders once loading
 * ends, so the list starts empty. Rows are recycled: each bind first clears and recycles the
 * previous bitmaps, then loads the new cover, writes the texts and stores the folder in the row's
 * AlbumViewHolder tag for the click listener.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.activity.optiondialog.SizeProvider;

import java.io.File;
import java.util.List;

/**
 * 显示图片文件夹的adapter
 *
 */
class AlbumAdapter extends BaseAdapter {

    /**
     * Gives the target width and height for decoding still-image covers.
     */
    private final SizeProvider sizeProvider;
    /**
     * Package-private so AlbumItemClickListener can forward these limits and the selection to
     * PhotoActivity.
     */
    final Activity activity;
    final int selectMode;
    final int needMax;
    final int needMinHeight;
    final int needMinWidth;
    List<ImageDraftImpl> selectedImages;

    public AlbumAdapter(Activity act,
                        SizeProvider sizeProvider,
                        List<ImageDraftImpl> selectedImages,
                        int selectMode,
                        int needMax,
                        int needMinHeight,
                        int needMinWidth) {
        this.activity = act;
        this.needMax = needMax;
        this.needMinHeight = needMinHeight;
        this.needMinWidth = needMinWidth;
        this.sizeProvider = sizeProvider;
        this.selectedImages = selectedImages;
        this.selectMode = selectMode;
    }


    /**
     * Null until setFolders is called, so getCount returns 0 and the list shows nothing while
     * loading.
     */
    private List<ImageFolder> albumFolders;

    public void setFolders(List<ImageFolder> folders) {
        this.albumFolders = folders;
        // Makes the ListView rebuild its rows; AlbumListUpdater calls this through the handler
        // created in AlbumLoader.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albumFolders == null ? 0 : albumFolders.size();
    }

    @Override
    public Object getItem(int position) {
        return albumFolders == null ? null : albumFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because folders have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageFolder draft = (ImageFolder) getItem(position);
        if (convertView == null) {
            convertView = createItemView();
        }
        // Runs on fresh and reused views alike so a recycled row never keeps the previous folder's
        // cover or title.
        resetItemView(convertView);

        AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
        // A cover path ending in ".mp4" goes through Glide, any other is decoded on this thread at
        // the SizeProvider size.
        if (!TextUtils.isEmpty(draft.getPath()) && draft.getPath().endsWith(".mp4")) {
            // Skips the video load when the activity is finishing, since Glide cannot start a load
            // for an activity that is going away.
            if (activity != null && !activity.isFinishing()) {
                com.bumptech.glide.Glide.with(activity)
                        .load(Uri.fromFile(new File(draft.getPath())))
                        .signature(new com.bumptech.glide.signature.StringSignature("" + System.currentTimeMillis()))
                        .into(holder.getImageView());
            }
        } else
            holder.getImageView().setImageBitmap(
                    BitmapUtils.decodeSampledBitmap(draft.getPath(), sizeProvider.getWidth(), sizeProvider.getHeight()));
        holder.getTitleText().setText(draft.getName());
        // getImages must not be null here, because its size fills the count_show format.
        holder.getCountText().setText(String.format(activity.getString(R.string.count_show), draft.getImages().size()));
        // Stored on the holder so AlbumItemClickListener finds the folder of the clicked row.
        holder.setFolder(draft);
        bindClickListener(convertView);
        return convertView;
    }

    private View createItemView() {
        // The holder is kept as the view's tag, which getView, resetItemView and
        // AlbumItemClickListener all read back.
        View convertView = activity.getLayoutInflater().inflate(R.layout.album_item, null);
        AlbumViewHolder holder = new AlbumViewHolder();
        holder.setImageView((ImageView) convertView.findViewById(R.id.img));
        holder.setTitleText((TextView) convertView.findViewById(R.id.text));
        holder.setCountText((TextView) convertView.findViewById(R.id.count_pic));
        convertView.setTag(holder);
        return convertView;
    }

    private void resetItemView(View convertView) {
        // Hands the old bitmaps and backgrounds to BitmapRecycler, then clears the title and sets
        // resource 0 so no stale cover shows.
        BitmapRecycler.recycleImages(convertView);
        BitmapRecycler.recycleBackgrounds(convertView);
        AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
        holder.getTitleText().setText("");
        holder.getImageView().setImageResource(0);
    }

    private void bindClickListener(View convertView) {
        convertView.setOnClickListener(new AlbumItemClickListener(this));
    }

}
