package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.imagepicker.activity.ImagePickerActivity;
import com.imagepicker.manager.SelectionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images for a post: from the album (the image picker screen, several at once up to a
 * count) or with the camera, and turns what came back into image drafts (getPickedImages), each at
 * most width x height where a size is given; a video from the album becomes a video draft.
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
    /** The file the camera is asked to write its photo to. */
    File cameraFile;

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
        // A post sends a video alone: the album keeps a pick to one kind, and offers no video beside picked photos.
        boolean photos = selected != null && !selected.isEmpty()
                && ((ImageDraftImpl) selected.get(0)).getType() != ImageDraftImpl.TYPE.VIDEO;
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("maxCount", max)
                .putExtra("showVideo", (allowVideoClip || revertWebChooseVideo) && !photos).putExtra("singleType", true),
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
        // Without a file to write to, the camera hands back only a small thumbnail.
        cameraFile = new File(systemManagers.getImageDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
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
        if (resultCode != Activity.RESULT_OK || data == null && requestCode == albumRequestCode) {
            return null;
        }
        if (requestCode == albumRequestCode) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES);
            if (paths == null) {
                return null;
            }
            List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(paths.size());
            for (String path : paths) {
                ImageDraftImpl draft = SelectionManager.isVideo(path) ? getVideoDraft(path)
                        : new ImageDraftImpl(path, 0, true, width, height);
                if (draft != null) {
                    drafts.add(draft);
                }
            }
            return drafts;
        }
        if (requestCode == cameraRequestCode) {
            Object extra = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            String path = cameraFile != null && cameraFile.length() > 0 ? cameraFile.getAbsolutePath()
                    : extra instanceof Bitmap ? keep((Bitmap) extra, "camera_") : null;
            if (path == null) {
                return null;
            }
            List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(1);
            drafts.add(new ImageDraftImpl(path, 0, true, width, height));
            return drafts;
        }
        return null;
    }

    /**
     * The draft of a video: its path, size and duration, with its first frame as the cover; null
     * when the video can't be read.
     */
    private ImageDraftImpl getVideoDraft(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0);
            String cover = frame == null ? null : keep(frame, "video_");
            if (cover == null) {
                return null;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return new ImageDraftImpl(cover, frame.getWidth(), frame.getHeight(), 0, path, new File(path).length(),
                    duration == null ? 0 : Long.parseLong(duration), ImageDraftImpl.TYPE.VIDEO, true);
        } catch (RuntimeException e) {
            Logger.e(TAG, "cannot read the video " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.e(TAG, "release", e);
            }
        }
    }

    /** Keeps a picture as a JPEG in the image folder; its path, or null when it can't be written. */
    private String keep(Bitmap bitmap, String prefix) {
        File file = new File(systemManagers.getImageDir(), prefix + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "cannot keep the picture", e);
            return null;
        }
        return file.getAbsolutePath();
    }

    public List<ImageDraftImpl> parseResult(int requestCode, int resultCode, Intent data) {
        return getPickedImages(requestCode, resultCode, data);
    }

    public List<ImageDraftImpl> onActivityResult(int requestCode, int resultCode, Intent data) {
        return getPickedImages(requestCode, resultCode, data);
    }
}
