package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of picked images in a container: one thumbnail per picked draft (a tap removes it while
 * editing), the picker that brings more (imagePicker; its answer comes to onActivityResult), and
 * a listener told how many are picked of the most allowed.
 */
public class AlbumPicker {

    /** Mode of a picker that allows maxSize images; any other mode allows maxSelectCount. */
    public static final int MODE_UPLOAD = 2;

    /**
     * Hears the number of picked images (current) against the most allowed (total); a listener
     * implements onImageCountChanged or onCountChanged.
     */
    public interface AlbumCountListener {
        default void onImageCountChanged(int total, int current) {
            onCountChanged(total, current);
        }

        /** The count under its other name; a listener of onImageCountChanged ignores it. */
        default void onCountChanged(int total, int current) {
        }
    }

    /** The same, told as an old and a new count. */
    public interface OnCountChangedListener extends AlbumCountListener {

        void onAlbumCountChanged(int oldCount, int newCount);

        @Override
        default void onImageCountChanged(int total, int current) {
            onAlbumCountChanged(total, current);
        }
    }

    public ZhiyueActivity activity;
    protected SystemManagers systemManagers;
    protected ImageLoader imageLoader;
    protected LinearLayout containerLayout;
    protected int maxSize;
    public int maxSelectCount;
    protected boolean videoOrDeleteAllowed;
    protected int imageWidth;
    protected int imageHeight;
    protected AlbumCountListener countListener;
    protected int mode;
    /** The picked count last told to the listener. */
    private int lastCount;

    public final List<ImageDraftImpl> selectedImageInfos = new ArrayList<ImageDraftImpl>();
    public ImagePicker2 imagePicker;
    /** The same picker, for the pick dialogs. */
    public ImagePicker2 pickerParam;

    protected boolean addEnabled = true;
    protected boolean editing = true;

    public AlbumPicker() {
    }

    /**
     * Its callers hand on the two request codes that their screen routes back to onActivityResult
     * (the album's, then the camera's), whether videos may be picked (or picks deleted), the
     * thumbnail size and the most images.
     */
    public AlbumPicker(ZhiyueActivity activity, SystemManagers systemManagers, ImageLoader imageLoader,
                       LinearLayout containerLayout, int albumRequestCode, int cameraRequestCode, Boolean videoOrDelete,
                       int imageSize, int maxCount, AlbumCountListener countListener, int mode) {
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.imageLoader = imageLoader;
        this.containerLayout = containerLayout;
        this.maxSize = maxCount;
        this.maxSelectCount = maxCount;
        this.videoOrDeleteAllowed = videoOrDelete != null && videoOrDelete;
        this.imageWidth = imageSize;
        this.imageHeight = imageSize;
        this.countListener = countListener;
        this.mode = mode;
        this.imagePicker = new ImagePicker2(activity, systemManagers, albumRequestCode, cameraRequestCode);
        this.imagePicker.setMaxCount(limit());
        this.imagePicker.allowVideoClip = mode == MODE_UPLOAD && videoOrDeleteAllowed;
        this.pickerParam = imagePicker;
    }

    /** The most images this picker allows. */
    protected int limit() {
        return mode == MODE_UPLOAD ? maxSize : maxSelectCount;
    }

    // ---- the picked images ----

    public List<ImageDraftImpl> getImageInfos() {
        return new ArrayList<ImageDraftImpl>(selectedImageInfos);
    }

    public boolean isEmpty() {
        return selectedImageInfos.isEmpty();
    }

    public void setImageInfos(List<ImageDraftImpl> drafts) {
        selectedImageInfos.clear();
        if (drafts != null) {
            for (ImageDraftImpl draft : drafts) {
                if (draft != null && selectedImageInfos.size() < limit()) {
                    selectedImageInfos.add(draft);
                }
            }
        }
        refresh(true);
    }

    public void setImages(List<ImageDraftImpl> drafts) {
        setImageInfos(drafts);
    }

    /**
     * Adds an image already uploaded, by its id.
     */
    public void addImageById(String imageId) {
        if (imageId != null && selectedImageInfos.size() < limit()) {
            selectedImageInfos.add(new ImageDraftImpl(imageId, false));
            refresh(true);
        }
    }

    public void addImageId(String imageId) {
        addImageById(imageId);
    }

    /**
     * Drops the picked images (clear) or only lays the strip out again.
     */
    public void resetImages(boolean clear) {
        if (clear) {
            selectedImageInfos.clear();
        }
        refresh(true);
    }

    /**
     * Takes the images a pick brought.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ImageDraftImpl> drafts = imagePicker.getPickedImages(requestCode, resultCode, data);
        if (drafts == null) {
            return;
        }
        for (ImageDraftImpl draft : drafts) {
            if (draft != null && selectedImageInfos.size() < limit()) {
                selectedImageInfos.add(draft);
            }
        }
        refresh(true);
    }

    // ---- the strip ----

    /**
     * Lays out one thumbnail per picked image (rebuild: from scratch), then updates the buttons and
     * tells the count.
     */
    public void refresh(boolean rebuild) {
        if (containerLayout != null && rebuild) {
            containerLayout.removeAllViews();
            for (int i = 0; i < selectedImageInfos.size(); i++) {
                containerLayout.addView(createThumb(selectedImageInfos.get(i)));
            }
        }
        updateButtons();
        int count = selectedImageInfos.size();
        if (countListener instanceof OnCountChangedListener) {
            ((OnCountChangedListener) countListener).onAlbumCountChanged(lastCount, count);
        } else if (countListener != null) {
            countListener.onImageCountChanged(limit(), count);
        }
        lastCount = count;
    }

    private View createThumb(final ImageDraftImpl draft) {
        ImageView view = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                imageWidth > 0 ? imageWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                imageHeight > 0 ? imageHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 8;
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!activity.isFinishing()) {
            Glide.with(activity).load(draft.getPath()).into(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    selectedImageInfos.remove(draft);
                    refresh(true);
                }
            }
        });
        return view;
    }

    public void setImageListShown(boolean shown) {
        if (containerLayout != null) {
            containerLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether more images may be added.
     */
    public void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
        updateButtons();
    }

    public void setActive(boolean active) {
        setAddEnabled(active);
    }

    /**
     * Whether a tap on a thumbnail removes it.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * A locked strip takes no new images and keeps the ones it has.
     */
    public void setLocked(boolean locked) {
        setEditing(!locked);
        setAddEnabled(!locked);
    }

    /**
     * Leaves the screen: the picks stay, their thumbnails are let go unless keepViews.
     */
    public void saveDraft(boolean keepViews) {
        if (!keepViews && containerLayout != null) {
            containerLayout.removeAllViews();
        }
    }

    /**
     * Sets the add and extra buttons to what may be done now; subclasses with buttons override.
     */
    protected void updateButtons() {
        updateAddButtonVisibility();
    }

    /**
     * Shows the add button while more images may be picked; subclasses with an add button override.
     */
    public void updateAddButtonVisibility() {
        imagePicker.setMaxCount(Math.max(0, limit() - selectedImageInfos.size()));
    }
}
