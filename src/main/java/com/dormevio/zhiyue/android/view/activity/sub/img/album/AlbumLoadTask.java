/*
 * Scans the device media store for videos and images on a worker thread and groups them into album
 * folders. doInBackground queries videos first, when asked to, and then images, each from external
 * and then internal storage. Each query's rows are bucketed by parent directory. All qualifying
 * videos from one source are merged into a single folder, while each image directory becomes its
 * own folder. Every folder is appended to the shared results list, which goes to the callback once
 * when all queries are done.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class AlbumLoadTask extends AsyncTask<Object, String, Object> {

    /**
     * Called once per run from doInBackground, so it runs on the worker thread, not the UI thread,
     * and it is handed the task's own results list.
     */
    public interface LoadCallback {
        public void onImagesLoaded(List<ImageFolder> folders);
    }

    private LoadCallback callback;

    /**
     * These are static, so every new task overwrites them; the constructor sets both and creates
     * each directory if it does not exist yet.
     */
    private static String externalThumbDir = "";
    private static String cacheThumbDir = "";

    /**
     * Filled in load order: video folders first, then image folders, with external storage before
     * internal storage within each kind.
     */
    private final List<ImageFolder> results = new LinkedList<>();
    private final Activity activity;

    private boolean includeVideos = false;
    private boolean skipImages = false;

    public AlbumLoadTask(Activity activity, LoadCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        externalThumbDir = Environment.getExternalStorageDirectory().toString() + "/cutt/thumb";
        cacheThumbDir = activity.getCacheDir().toString() + "/cutt/thumb";
        if (!new File(externalThumbDir).exists()) {
            new File(externalThumbDir).mkdirs();
        }

        if (!new File(cacheThumbDir).exists()) {
            new File(cacheThumbDir).mkdirs();
        }
    }

    public AlbumLoadTask(Activity activity, boolean isSupportVideo, boolean skipImages, LoadCallback callback) {
        this(activity,callback);
        this.includeVideos = isSupportVideo;
        this.skipImages = skipImages;
    }


    @Override
    protected Object doInBackground(Object... args) {
        // Videos load when either flag is set, so skipImages=true gives only videos even if
        // includeVideos is false; with both flags false, only images load.
        if (includeVideos || skipImages) {
            loadExternalVideos();
            loadInternalVideos();
        }

        if (!skipImages) {
            loadExternalImages();
            loadInternalImages();
        }
        // The callback gets results even when every query failed or found nothing, in which case
        // the list is empty.
        callback.onImagesLoaded(results);
        return null;
    }

    private void loadExternalVideos() {
        try {
            // Each source has its own try block, so a failed query is logged and the remaining
            // sources still load.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.TITLE);
            try {
                buildVideoGroup(cursor);
            } finally {
                // Closed in finally so the cursor is released even if grouping throws midway
                // through the rows.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.e("LoadLocalImgsTask", e);
        }
    }

    private void loadInternalVideos() {
        try {
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.INTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.TITLE);
            try {
                buildVideoGroup(cursor);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.e("LoadLocalImgsTask", e);
        }
    }

    /**
     * Reads every row, keeps only long enough .mp4 files, and buckets them by directory. It then
     * flattens the buckets into one folder. A null cursor adds nothing.
     */
    private void buildVideoGroup(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        int videoCount = cursor.getCount();
        Map<String, List<ImageDraftImpl>> groups = new HashMap<>(16);

        for (int i = 0; i < videoCount; i++) {
            cursor.moveToPosition(i);
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long dataModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // For example "/sdcard/DCIM/clip.MP4" gets the parent "/sdcard/DCIM"; the extension
            // check lowercases the path first, so that clip passes if it runs 3000 ms or more.
            String parentPath = getParentPath(path);

            // only mp4 videos of at least three seconds are listed
            if (duration < 3000 || TextUtils.isEmpty(path) || !path.toLowerCase().endsWith(".mp4")) {
                continue;
            }

            if (groups.containsKey(parentPath)) {
                groups.get(parentPath).add(
                        new ImageDraftImpl(path, width, height, id, path, size, duration,
                                ImageDraftImpl.TYPE.VIDEO, true));
            } else {
                List<ImageDraftImpl> list = new ArrayList<>();
                list.add(new ImageDraftImpl(path, width, height, id, path, size, duration,
                        ImageDraftImpl.TYPE.VIDEO, true));
                groups.put(parentPath, list);
            }
        }

        // all videos are merged into a single folder
        String prePath = "";
        ArrayList<ImageDraftImpl> allList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the folder path is the first video of
        // whichever directory comes first, not necessarily the newest video.
        for (String key : groups.keySet()) {
            if (TextUtils.isEmpty(prePath)) {
                prePath = groups.get(key).get(0).getPath();
            }
            allList.addAll(groups.get(key));
        }

        // A source with no qualifying video adds no folder, and the external and internal calls
        // can each add a separate video folder.
        if (allList.size() > 0) {
            ImageFolder item = new ImageFolder();
            item.setName("视频");
            item.setPath(prePath);
            item.setImages(allList);
            results.add(item);
        }
    }

    private void loadExternalImages() {
        try {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH};
            // The cursor from managedQuery is tied to the activity's lifecycle, which is why it is
            // not closed here. Rows come newest first by DATE_TAKEN.
            Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, "", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            buildImageGroups(cursor);
        } catch (Exception e) {
            Logger.e("LoadLocalImgsTask", e);
        }
    }

    private void loadInternalImages() {
        try {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH};
            Cursor cursor = activity.managedQuery(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    columns, "", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            buildImageGroups(cursor);
        } catch (Exception e) {
            Logger.e("LoadLocalImgsTask", e);
        }
    }

    /**
     * Every image row is kept, with no size or type filter. Each parent directory becomes its own
     * folder, named after the directory's last path segment.
     */
    private void buildImageGroups(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        int imageCount = cursor.getCount();
        Map<String, List<ImageDraftImpl>> groups = new HashMap<>(16);

        for (int i = 0; i < imageCount; i++) {
            cursor.moveToPosition(i);
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            int orientation = cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            String parentPath = getParentPath(path);

            if (groups.containsKey(parentPath)) {
                groups.get(parentPath).add(
                        new ImageDraftImpl(path, orientation, true, height, width));
            } else {
                List<ImageDraftImpl> list = new ArrayList<>();
                list.add(new ImageDraftImpl(path, orientation, true, height, width));
                groups.put(parentPath, list);
            }
        }

        // Folders are added in HashMap order, not by date, so their order in results can differ
        // from run to run.
        for (String key : groups.keySet()) {
            ImageFolder item = new ImageFolder();
            // Rows arrive sorted by DATE_TAKEN descending, so the first image in each group is
            // that directory's newest photo and serves as the folder path.
            item.setPath(groups.get(key).get(0).getPath());
            item.setName(getFileName(key));
            // The cast holds because every list put into groups is created as an ArrayList above.
            item.setImages((ArrayList<ImageDraftImpl>) groups.get(key));
            results.add(item);
        }
    }

    /**
     * Returns the text after the last slash, e.g. "/sdcard/DCIM/Camera" gives "Camera". A path
     * without a slash, or a blank one, is returned unchanged.
     */
    private static String getFileName(String path) {
        if (StringUtils.isBlank(path)) {
            return path;
        }
        int index = path.indexOf("/");
        if (index >= 0) {
            return path.substring(path.lastIndexOf("/") + 1);
        }
        return path;
    }

    /**
     * Returns the text before the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM". A
     * path without a slash is returned whole, so such a file becomes its own group key.
     */
    private static String getParentPath(String path) {
        if (StringUtils.isBlank(path)) {
            return path;
        }
        int index = path.indexOf("/");
        if (index >= 0) {
            return path.substring(0, path.lastIndexOf("/"));
        }
        return path;
    }
}
