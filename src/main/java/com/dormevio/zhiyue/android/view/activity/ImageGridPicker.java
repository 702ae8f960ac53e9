/*
 * Shows a post's picked drafts (selectedImageInfos, kept by the base picker) in a GridView.
 * GridAdapter draws one cell per draft, plus a trailing add cell while adding is enabled and fewer
 * than maxImages are picked. The add cell calls openPicker, which checks the room left and the
 * video rule, then either starts the camera or shows the pick dialog. Changes to the drafts go
 * through updateImageGrid, which redraws the grid and tells the visibility listener whether any
 * image is left.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * The picked images of a post in a grid: a thumbnail per image (a tap removes it) and an add cell
 * while more may be picked, which offers the camera or the album (ImagePickerDialog).
 */
public class ImageGridPicker extends ImagePicker {

    /** Hears the pick dialog being cancelled. */
    public interface ImagePickListener {
        void onCancel();
    }

    /**
     * Hears whether the grid shows images; each pair of names says the same (a listener overrides
     * the one it needs).
     */
    public interface KeyboardListener {
        /**
         * Each default passes on to the next name, so showView reaches showImageAdd and then
         * onKeyboardShow. Overriding any one of the three catches the call, and overriding none
         * does nothing.
         */
        default void showView() {
            showImageAdd();
        }

        default void showImageAdd() {
            onKeyboardShow();
        }

        default void onKeyboardShow() {
        }

        default void hideView() {
            hideImageAdd();
        }

        default void hideImageAdd() {
            onKeyboardHide();
        }

        default void onKeyboardHide() {
        }
    }

    final GridView gridView;
    final int thumbWidth;
    final int thumbHeight;
    final ImageDraftImpl.TYPE mediaType;
    final GridAdapter adapter = new GridAdapter();
    final ImagePickerDialog pickerDialog;

    ImagePickListener pickListener;
    KeyboardListener visibilityListener;
    /**
     * This is the most drafts the grid holds, and setAddEnabled's redraw, openPicker and the
     * adapter all compare the draft count against it.
     */
    int maxImages;
    boolean addEnabled = true;
    boolean appendMode = true;
    boolean fromCamera;
    /**
     * Set only through setPendingCapture, and cleared by every updateImageGrid.
     */
    boolean pendingCapture;

    public ImageGridPicker(Activity activity, GridView gridView, int maxCount, int thumbWidth, int thumbHeight,
                           boolean allowVideo, int albumRequestCode, int cameraRequestCode) {
        // Same as the full constructor with the IMAGE media type.
        this(activity, gridView, maxCount, thumbWidth, thumbHeight, allowVideo, albumRequestCode, cameraRequestCode,
                ImageDraftImpl.TYPE.IMAGE);
    }

    public ImageGridPicker(Activity activity, GridView gridView, int maxCount, int thumbWidth, int thumbHeight,
                           boolean allowVideo, int albumRequestCode, int cameraRequestCode, ImageDraftImpl.TYPE mediaType) {
        // Video is allowed when the caller asks for it or the type is VIDEO, and thumbWidth is
        // passed twice to the base picker.
        super(activity, ((ZhiyueApplication) activity.getApplication()).getDownloadManager(),
                allowVideo || mediaType == ImageDraftImpl.TYPE.VIDEO, maxCount, thumbWidth, thumbHeight,
                thumbWidth, albumRequestCode, cameraRequestCode);
        this.gridView = gridView;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.mediaType = mediaType;
        this.maxImages = maxCount;
        // The dialog is given the base picker's imagePicker rather than a new one.
        this.pickerDialog = new ImagePickerDialog(activity, imagePicker);
        // The adapter is attached last, once every field it reads is set.
        gridView.setAdapter(adapter);
    }

    public void setImagePickListener(ImagePickListener listener) {
        this.pickListener = listener;
    }

    public void setVisibilityListener(KeyboardListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * This and the next two setters all set the one listener field, so the last call of any of the
     * four wins.
     */
    public void setVisibilityCallback(KeyboardListener listener) {
        setVisibilityListener(listener);
    }

    public void setOnImageChangedListener(KeyboardListener listener) {
        setVisibilityListener(listener);
    }

    public void setOnImageChangedCallback(KeyboardListener listener) {
        setVisibilityListener(listener);
    }

    /**
     * New picks add to the grid (true) or replace it.
     */
    public void setAppendMode(boolean appendMode) {
        this.appendMode = appendMode;
        // The base picker's clear-selection flag is the inverse of append mode, so replace mode
        // sets it.
        setClearSelection(!appendMode);
    }

    /**
     * The add cell opens the camera at once instead of offering the album.
     */
    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    /**
     * A photo is being taken; its result will be added when it comes.
     */
    public void setPendingCapture(boolean pendingCapture) {
        this.pendingCapture = pendingCapture;
    }

    public void setAddEnabled(boolean enabled) {
        this.addEnabled = enabled;
        // Redraws so the add cell appears or goes at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Images already uploaded, given as their ids joined by ",".
     */
    public void setList(String ids) {
        // A null or blank string changes nothing, not even a redraw. Ids are trimmed and blank
        // pieces dropped, so "a, ,b" adds two drafts, a and b.
        if (StringUtils.isBlank(ids)) {
            return;
        }
        for (String id : ids.split(",")) {
            if (StringUtils.isNotBlank(id)) {
                addDraft(new ImageDraftImpl(id.trim(), false));
            }
        }
        updateImageGrid();
    }

    @Override
    public void setList(List<String> ids) {
        // A null list changes nothing, and unlike the string form, these ids are added untrimmed.
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            if (StringUtils.isNotBlank(id)) {
                addDraft(new ImageDraftImpl(id, false));
            }
        }
        updateImageGrid();
    }

    @Override
    protected boolean addImageItem(ImageDraftImpl imageDraft, boolean cutterOpen, boolean scaleImage) {
        // Any non-null draft is accepted, and the cutter and scaling flags are not used here.
        return imageDraft != null;
    }

    @Override
    public void updateImageGrid() {
        // Any awaited capture is treated as settled on every redraw.
        pendingCapture = false;
        adapter.notifyDataSetChanged();
        if (visibilityListener != null) {
            // An empty selection tells the listener to hide and any image tells it to show. With
            // no listener, only the grid redraws.
            if (selectedImageInfos.isEmpty()) {
                visibilityListener.hideView();
            } else {
                visibilityListener.showView();
            }
        }
    }

    public void refreshGrid() {
        updateImageGrid();
    }

    public void notifyImagesChanged() {
        updateImageGrid();
        // Also reports the new count through the base picker's notifyCount.
        notifyCount();
    }

    /**
     * Offers the camera or the album for the images still allowed.
     */
    public void openPicker() {
        // This is the room left. For example, 9 allowed with 7 picked gives 2, while 9 picked
        // gives 0 and nothing opens. A negative value, when maxImages has dropped below the count,
        // stops here the same way.
        int left = maxImages - selectedImageInfos.size();
        if (left <= 0) {
            return;
        }
        // Only the first draft's type is checked, so a video there blocks any further pick and
        // shows a toast.
        if (!selectedImageInfos.isEmpty() && selectedImageInfos.get(0).getType() == ImageDraftImpl.TYPE.VIDEO) {
            // A post sends a video alone (AddImageSelectClickListener answers the same).
            Toast.makeText(host, R.string.video_reach_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // Camera mode skips both the dialog and the cancel listener.
        if (fromCamera) {
            imagePicker.takePhoto();
            return;
        }
        // The first argument is true only when two or more slots are left, so it is false with 1
        // left. The cancel listener runs only when one is set.
        pickerDialog.showPicker(left > 1, left, selectedImageInfos, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (pickListener != null) {
                    pickListener.onCancel();
                }
            }
        });
    }

    class GridAdapter extends BaseAdapter {

        /**
         * With 9 allowed and 9 picked, or with adding disabled, no add cell is counted.
         */
        boolean showsAdd() {
            return addEnabled && selectedImageInfos.size() < maxImages;
        }

        @Override
        public int getCount() {
            return selectedImageInfos.size() + (showsAdd() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The add cell's position maps to null, as it has no draft.
            return position < selectedImageInfos.size() ? selectedImageInfos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when a draft is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only an ImageView is reused, and any other recycled view is replaced.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(host);
            // A width or height of 0 or less falls back to MATCH_PARENT and WRAP_CONTENT.
            view.setLayoutParams(new AbsListView.LayoutParams(
                    thumbWidth > 0 ? thumbWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    thumbHeight > 0 ? thumbHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Positions past the drafts are the add cell, which is always last.
            if (position >= selectedImageInfos.size()) {
                view.setImageResource(android.R.drawable.ic_input_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });
                return view;
            }
            final ImageDraftImpl draft = selectedImageInfos.get(position);
            if (!draft.isLocal()) {
                // An image already uploaded (a kept draft's) is a server image id.
                ImageLoader.getInstance().display(draft.getPath(), view);
            } else if (!host.isFinishing()) {
                // Local files load through Glide, and the load is skipped once the screen is
                // finishing.
                Glide.with(host).load(draft.getPath()).into(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the draft this cell was built for rather than the one at the
                    // position, then redraws and reports the new count.
                    selectedImageInfos.remove(draft);
                    notifyImagesChanged();
                }
            });
            return view;
        }
    }
}
