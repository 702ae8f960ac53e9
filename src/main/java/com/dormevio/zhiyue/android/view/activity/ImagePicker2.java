package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.imagepicker.activity.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images for a post: from the album (the image picker screen, several at once up to a
 * count) or with the camera, and turns what came back into image drafts (getPickedImages), each at
 * most width x height where a size is given.
 */
public class ImagePicker2 {

    private static final String TAG = "ImagePicker2";

    final Activity activity;
    final SystemManagers systemManagers;
    /** The request codes the album and the camera answer under. */
    int albumRequestCode;
    final int cameraRequestCode;
    int maxCount = 9;
    int width;
    int height;

    /** The camera takes several photos in a row. */
    public boolean multiCapture;
    /** The album offers videos too. */
    public boolean allowVideoClip;
    /** The album offers only videos, the way a web page asked for them. */
    public boolean revertWebChooseVideo;

    public ImagePicker2(Activity activity, SystemManagers systemManagers, int albumRequestCode, int cameraRequestCode) {
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
    }

    /**
     * The most images the default picker offers.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Opens the album for up to count images (1 unless multiple), after the ones in selected.
     */
    public void pickFromAlbum(boolean multiple, int count, List selected) {
        int max = multiple ? count : 1;
        if (max <= 0) {
            max = 1;
        }
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("maxCount", max)
                .putExtra("showVideo", allowVideoClip || revertWebChooseVideo).putExtra("singleType", !multiple),
                albumRequestCode);
    }

    public void pickFromAlbumWithSize(int count, int width, int height, List selected) {
        this.width = width;
        this.height = height;
        pickFromAlbum(count > 1, count, selected);
    }

    /**
     * The album for what is left to pick beside selected.
     */
    public void openPicker(List selected) {
        int left = maxCount - (selected == null ? 0 : selected.size());
        pickFromAlbum(true, Math.max(1, left), selected);
    }

    public void openDefaultPicker() {
        pickFromAlbum(maxCount > 1, maxCount, null);
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, cameraRequestCode);
        }
    }

    public void takePhotos(List selected) {
        takePhoto();
    }

    /**
     * The drafts of the images a pick brought, or null when the result is not a pick's or it was
     * cancelled.
     */
    public List<ImageDraftImpl> getPickedImages(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (requestCode == albumRequestCode) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES);
            if (paths == null) {
                return null;
            }
            List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(paths.size());
            for (String path : paths) {
                drafts.add(new ImageDraftImpl(path, 0, true, width, height));
            }
            return drafts;
        }
        if (requestCode == cameraRequestCode) {
            Object extra = data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(extra instanceof Bitmap)) {
                return null;
            }
            File dir = systemManagers.getImageDir();
            File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                Logger.e(TAG, "cannot keep the photo", e);
                return null;
            }
            List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(1);
            drafts.add(new ImageDraftImpl(file.getAbsolutePath(), 0, true, width, height));
            return drafts;
        }
        return null;
    }

    public List<ImageDraftImpl> parseResult(int requestCode, int resultCode, Intent data) {
        return getPickedImages(requestCode, resultCode, data);
    }

    public List<ImageDraftImpl> onActivityResult(int requestCode, int resultCode, Intent data) {
        return getPickedImages(requestCode, resultCode, data);
    }
}
