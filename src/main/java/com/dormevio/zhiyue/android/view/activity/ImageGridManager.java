package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.widget.GridView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

/**
 * The image grid of the article editor: a square cell per image in columns of a given width and
 * spacing; the media type (photos or a video, photos, a video) and the most images can change while
 * editing, and a callback hears the add dialog open.
 */
public class ImageGridManager extends ImageGridPicker {

    /** Hears the add dialog open. */
    public interface DialogCallback {
        void onDialogAction();
    }

    /** Media types, as the post form's settings name them: photos or a video, photos, a video. */
    public static final int MEDIA_ANY = 0;
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_VIDEO = 2;

    DialogCallback dialogCallback;
    int mediaType = MEDIA_ANY;

    public ImageGridManager(Activity activity, GridView gridView, int maxCount, int itemWidth, int spacing,
                            int itemHeight, int requestCode) {
        // MEDIA_ANY to begin with: the album offers videos too.
        super(activity, gridView, maxCount, itemWidth, itemHeight, true, 0, 0, ImageDraftImpl.TYPE.IMAGE);
        // The album answers under the screen's code, which the screen hands back to onActivityResult.
        imagePicker.albumRequestCode = requestCode;
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }

    /**
     * The album offers videos unless the type is MEDIA_IMAGE.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        imagePicker.allowVideoClip = mediaType != MEDIA_IMAGE;
    }

    public void setMaxCount(int maxCount) {
        this.maxImages = maxCount;
        imagePicker.setMaxCount(maxCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openPicker() {
        if (dialogCallback != null) {
            dialogCallback.onDialogAction();
        }
        super.openPicker();
    }
}
