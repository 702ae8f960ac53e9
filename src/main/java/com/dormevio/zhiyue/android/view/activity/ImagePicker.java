package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.util.ArrayList;
import java.util.List;

/**
 * The images picked for a post and their cells: the picked drafts (selectedImageInfos), one cell
 * per draft (imageShows), and the picker that brings new ones (imagePicker, answered in
 * onActivityResult). A subclass lays the cells out (addImageItem, updateImageGrid).
 */
public abstract class ImagePicker {

    /** Hears the number of picked images change; the key tells which picker it is. */
    public interface ChangeListener {
        void onCountChanged(String key, int count);
    }

    protected final Activity host;
    protected final SystemManagers systemManagers;
    protected final boolean videoAllowed;
    protected final int maxCount;

    /** The thumbnails' size, and the rounding of their corners. */
    protected int imageSize;
    protected int cornerRadius;

    protected final List<ImageDraftImpl> selectedImageInfos = new ArrayList<ImageDraftImpl>();
    protected final List<ImagePostShow> imageShows = new ArrayList<ImagePostShow>();
    protected ImagePostShow currentShow;
    protected final ImagePicker2 imagePicker;

    protected ChangeListener changeListener;
    protected String changeKey;
    protected boolean scaleImage;
    protected boolean clearSelection;

    public ImagePicker(Activity activity, SystemManagers systemManagers, Boolean allowVideo, int maxCount,
                       int imageWidth, int imageHeight, int imageSize, int albumRequestCode, int cameraRequestCode) {
        this.host = activity;
        this.systemManagers = systemManagers;
        this.videoAllowed = allowVideo != null && allowVideo;
        this.maxCount = maxCount;
        this.imageSize = imageSize;
        this.cornerRadius = imageSize / 10;
        // The screen's onActivityResult hands these request codes back to onActivityResult here.
        this.imagePicker = new ImagePicker2(activity, systemManagers, albumRequestCode, cameraRequestCode);
        this.imagePicker.setMaxCount(maxCount);
        this.imagePicker.allowVideoClip = videoAllowed;
    }

    /**
     * Builds the cell of imageDraft into currentShow; false when it cannot be shown.
     */
    protected abstract boolean addImageItem(ImageDraftImpl imageDraft, boolean cutterOpen, boolean scaleImage);

    /**
     * Adds images already uploaded, by their addresses.
     */
    public abstract void setList(List<String> newList);

    /**
     * Lays the cells out again.
     */
    public abstract void updateImageGrid();

    public void setScaleImage(boolean scaleImage) {
        this.scaleImage = scaleImage;
    }

    public void setChangeListener(String key, ChangeListener listener) {
        this.changeKey = key;
        this.changeListener = listener;
    }

    /**
     * A new pick replaces the images picked so far, instead of adding to them.
     */
    public void setClearSelection(boolean clearSelection) {
        this.clearSelection = clearSelection;
    }

    public boolean isEmpty() {
        return selectedImageInfos.isEmpty();
    }

    public List<ImageDraftImpl> getImageInfos() {
        return new ArrayList<ImageDraftImpl>(selectedImageInfos);
    }

    public int indexOf(ImageDraftImpl draft) {
        return selectedImageInfos.indexOf(draft);
    }

    /**
     * Shows drafts in place of the images picked so far.
     */
    public void setImageInfos(List<ImageDraftImpl> drafts) {
        selectedImageInfos.clear();
        imageShows.clear();
        if (drafts != null) {
            for (ImageDraftImpl draft : drafts) {
                addDraft(draft);
            }
        }
        updateImageGrid();
        notifyCount();
    }

    protected boolean addDraft(ImageDraftImpl draft) {
        if (draft == null || selectedImageInfos.size() >= maxCount) {
            return false;
        }
        selectedImageInfos.add(draft);
        currentShow = new ImagePostShow();
        currentShow.setImageDraft(draft);
        if (addImageItem(draft, false, scaleImage)) {
            imageShows.add(currentShow);
            return true;
        }
        selectedImageInfos.remove(draft);
        return false;
    }

    protected void notifyCount() {
        if (changeListener != null) {
            changeListener.onCountChanged(changeKey, selectedImageInfos.size());
        }
    }

    public void refresh() {
        updateImageGrid();
    }

    public void refreshImages() {
        updateImageGrid();
    }

    public void notifyDataChanged() {
        updateImageGrid();
    }

    /**
     * Takes the images a pick brought (album or camera).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ImageDraftImpl> drafts = imagePicker.getPickedImages(requestCode, resultCode, data);
        if (drafts == null) {
            return;
        }
        if (clearSelection) {
            selectedImageInfos.clear();
            imageShows.clear();
        }
        for (ImageDraftImpl draft : drafts) {
            addDraft(draft);
        }
        updateImageGrid();
        notifyCount();
    }
}
