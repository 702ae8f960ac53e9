/*
 * Sets up the folder list: creates the AlbumAdapter, starts an AlbumLoadTask, creates the Handler
 * that results are posted to and binds the adapter to the list view. AlbumLoadCallback and
 * AlbumListUpdater reach back into activity, adapter and handler through the package-private
 * fields. filterCameraFolder puts camera folders first under a fixed display name before the
 * adapter sees them.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.optiondialog.SizeProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class AlbumLoader {

    final Activity activity;
    final AlbumAdapter adapter;
    final Handler handler;
    /**
     * Folder names are compared with exact, case-sensitive equality, which is why both spellings
     * are listed.
     */
    private static final List<String> cameraFolderNames;
    private AlbumLoadTask task;
    private List<ImageDraftImpl> selectedImages;
    private final int selectMode;
    private final int needMax;
    private final int needMinHeight;
    private final int needMinWidth;
    private boolean supportvideo;
    private boolean isOnlyVideo;

    static {
        cameraFolderNames = new ArrayList<String>(3);
        cameraFolderNames.add("Camera");
        cameraFolderNames.add("camera");
    }

    public AlbumLoader(
            Activity activity,
            List<ImageDraftImpl> selectedImages,
            int selectMode,
            int needMax,
            int needMinHeight,
            int needMinWidth,
            boolean supportvideo,
            boolean isOnlyVideo) {
        this.activity = activity;
        this.selectedImages = selectedImages;
        this.selectMode = selectMode;
        this.needMax = needMax;
        this.needMinHeight = needMinHeight;
        this.needMinWidth = needMinWidth;
        this.supportvideo = supportvideo;
        this.isOnlyVideo = isOnlyVideo;

        // A SizeProvider built with 150 sets the cover decode size used by AlbumAdapter.
        this.adapter = new AlbumAdapter(activity, new SizeProvider(150), this.selectedImages, this.selectMode, this.needMax, this.needMinHeight, this.needMinWidth);

        // AlbumLoadCallback reads handler only when the task reports back, so handler must be
        // assigned by then; it is set right after the task starts.
        startLoading();
        // Created in the constructor, which AlbumActivity.onCreate calls, so it is bound to that
        // thread's looper.
        handler = new Handler();
        // Needs the album layout already set, or the list view is not found.
        ListView listView = (ListView) activity.findViewById(R.id.list);
        listView.setAdapter(adapter);
    }

    private void startLoading() {
        task = new AlbumLoadTask(activity, supportvideo, isOnlyVideo, new AlbumLoadCallback(this));
        task.execute();
    }

    /**
     * Two passes: the first collects folders named "Camera" or "camera" and renames them in place;
     * the second appends every other folder in its original order, e.g. [Screenshots, Camera,
     * Download] becomes [相机, Screenshots, Download].
     */
    final List<ImageFolder> filterCameraFolder(List<ImageFolder> folders) {
        List<ImageFolder> flts = new LinkedList<ImageFolder>();
        for (ImageFolder folder : folders) {
            if (cameraFolderNames.contains(folder.getName())) {
                folder.setName("相机");
                flts.add(folder);
            }
        }

        for (ImageFolder folder : folders) {
            // ImageFolder does not override equals, so contains matches the same folder object,
            // and a renamed camera folder is not added twice.
            if (!flts.contains(folder)) {
                flts.add(folder);
            }
        }

        return flts;
    }


    public void cancelLoading() {
        // task is always set, because the constructor starts loading.
        task.cancel(true);
    }
}
