/*
 * Runs the picker screen. initView copies the extras into the shared SelectionManager and
 * PickerSettings and sets up a four-column grid, and initData requests storage access.
 * onPermissionGranted then scans the media store on a background thread, groups the items into
 * folders and posts them to the UI thread. Grid taps open the preview, check taps toggle paths in
 * SelectionManager, and the complete button opens the review. Any child activity that returns
 * RESULT_OK ends the picker with the selected paths and clears the shared selection.
 */
package com.imagepicker.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.imagepicker.adapter.FolderAdapter;
import com.imagepicker.adapter.ImagePickerAdapter;
import com.imagepicker.manager.PickerSettings;
import com.imagepicker.manager.SelectionManager;
import com.imagepicker.model.ImageFolder;
import com.imagepicker.model.ImageItem;
import com.imagepicker.util.ImageRepository;
import com.imagepicker.view.FolderPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks pictures (and videos, when asked) from the device: a grid of the chosen folder, a folder
 * popup, selection up to a limit, a preview and a review of the selection, and the camera. The
 * selected paths come back under EXTRA_SELECT_IMAGES with RESULT_OK.
 * Extras: "maxCount" (default 9), "showVideo" (default false), "singleType" (default true).
 */
public class ImagePickerActivity extends BaseActivity implements FolderAdapter.OnFolderClickListener,
        ImagePickerAdapter.OnItemClickListener {
    /**
     * The result intent carries an ArrayList of selected file paths under this key.
     */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    /**
     * Request codes are told apart in onActivityResult, where only REQUEST_CAMERA and
     * REQUEST_PREVIEW get handling of their own.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_PREVIEW = 2;
    /** The review of the selection (OpenPreEditClickListener). */
    static final int REQUEST_PRE_EDIT = 4;

    View rootView;
    RelativeLayout actionBar;
    TextView titleText;
    ImageView titleArrow;
    private TextView backText;
    private TextView completeText;
    private RecyclerView imageList;
    private ImageView cameraIcon;
    ImagePickerAdapter imageAdapter;
    /**
     * The items of the folder on show. The adapter holds this same list, so it is changed in place
     * and the adapter is notified.
     */
    final List<ImageItem> images = new ArrayList<>();
    /**
     * The first entry is the all-items folder whenever anything was found, and onFolderChange
     * indexes into this list by popup position.
     */
    List<ImageFolder> folders = new ArrayList<>();
    FolderPopupWindow folderPopupWindow;
    ProgressDialog mProgressDialog;
    /**
     * The media-store row created for a camera shot, kept until the camera returns so it can be
     * read or deleted.
     */
    private Uri cameraUri;

    /** Carries the activity to the code that installs a finished folder scan (FolderLoadRunnable). */
    static class DataLoadCallback {
        final ImagePickerActivity activity;

        DataLoadCallback(ImagePickerActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imagepicker_activity_image_picker;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // These values go into singletons shared with the other picker screens, so they are set
        // before any of those screens open.
        SelectionManager.getInstance().setMaxCount(intent.getIntExtra("maxCount", 9));
        PickerSettings.getInstance().setShowVideo(intent.getBooleanExtra("showVideo", false));
        PickerSettings.getInstance().setSingleType(intent.getBooleanExtra("singleType", true));
        rootView = findViewById(R.id.rl_main_root);
        actionBar = findViewById(R.id.layout_actionBar);
        titleText = findViewById(R.id.tv_actionBar_title);
        titleArrow = findViewById(R.id.iv_actionBar_title_arrow);
        backText = findViewById(R.id.tv_actionBar_back);
        completeText = findViewById(R.id.tv_actionBar_complete);
        imageList = findViewById(R.id.rv_main_images);
        cameraIcon = findViewById(R.id.iv_main_camera);
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImagePickerAdapter(this, images);
        imageAdapter.setOnItemClickListener(this);
        imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void initListener() {
        backText.setOnClickListener(new CancelClickListener(this));
        titleText.setOnClickListener(new FolderPopupClickListener(this));
        titleArrow.setOnClickListener(new FolderClickListener(this));
        completeText.setOnClickListener(new OpenPreEditClickListener(this));
        imageList.addOnScrollListener(new FolderScrollListener(this));
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested on each tap, and CameraPermissionCallback decides
                // what follows.
                com.hjq.permissions.XXPermissions.with(ImagePickerActivity.this).permission(Manifest.permission.CAMERA)
                        .request(new CameraPermissionCallback(ImagePickerActivity.this));
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the button from any selection SelectionManager already holds.
        updateCompleteButton();
        com.hjq.permissions.XXPermissions.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new ImagePermissionCallback(this));
    }

    /** After the storage permission request: load the pictures, or explain how to allow it. */
    final void onPermissionResult() {
        if (com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onPermissionGranted();
        } else {
            // Without the permission nothing is loaded, and the dialog offers a way to the
            // settings.
            DialogUtils.showRedConfirmDialogWithText(this, getLayoutInflater(), null,
                    getString(R.string.imagepicker_permission_tip), "去设置", "取消",
                    new OpenSettingsClickListener(this));
        }
    }

    /** Scans the device's pictures in the background. */
    final void onPermissionGranted() {
        // The progress dialog stays up while loadData runs on the background thread.
        mProgressDialog = ProgressDialog.show(this, null, "加载中…");
        // loadData runs off the UI thread because it queries the content resolver and checks each
        // file on disk.
        new Thread(new DataLoadRunnable(this)).start();
    }

    /** Reads the pictures (and videos) from the media store into folders, newest first; "all" first. */
    final void loadData() {
        List<ImageItem> all = new ArrayList<>();
        // Images and videos share one list so that they sort together by date added.
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, all);
        if (PickerSettings.getInstance().isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, all);
        }
        java.util.Collections.sort(all, new java.util.Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                // Sorts descending: add times 100 and 200 come out as 200, then 100.
                return Long.compare(b.getAddTime(), a.getAddTime());
            }
        });
        // LinkedHashMap keeps the folders in the order their newest item appears, because the
        // items arrive newest first.
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        ImageFolder allFolder = new ImageFolder("全部");
        for (ImageItem item : all) {
            allFolder.getImages().add(item);
            File dir = new File(item.getPath()).getParentFile();
            String name = dir == null ? "" : dir.getName();
            // Grouping uses the absolute directory path, so two directories with the same name
            // stay separate folders with the same title.
            String key = dir == null ? "" : dir.getAbsolutePath();
            ImageFolder folder = byDir.get(key);
            if (folder == null) {
                folder = new ImageFolder(name);
                byDir.put(key, folder);
            }
            folder.getImages().add(item);
        }
        final List<ImageFolder> result = new ArrayList<>();
        // With no items at all the result is an empty list rather than an empty all-items folder.
        if (!all.isEmpty()) {
            result.add(allFolder);
            result.addAll(byDir.values());
        }
        // The folders are posted to the UI thread because views and the adapter's list may change
        // only there.
        runOnUiThread(new FolderLoadRunnable(new DataLoadCallback(this), result));
    }

    private void query(Uri uri, boolean video, List<ImageItem> into) {
        // The column order matters: index 0 is the path, 1 the date added, and 2 a video's
        // duration.
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Video durations are at least 1, even when the store reports 0 or less; images
                // get 0.
                long duration = video ? Math.max(1, cursor.getLong(2)) : 0;
                into.add(new ImageItem(path, cursor.getLong(1), duration));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
    }

    /** Loads thumbnails only while the grid is at rest. */
    final void onImageListScrolled() {
        // Called from FolderScrollListener. Thumbnail requests pause while the grid moves and
        // resume once it rests.
        if (imageList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(this).resumeRequests();
        } else {
            Glide.with(this).pauseRequests();
        }
    }

    /** Shows the folder popup, or hides it when it shows. */
    final void onFolderClick() {
        // Does nothing while no popup has been created.
        if (folderPopupWindow == null) {
            return;
        }
        if (folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        } else {
            // Opens the popup through the title's click handler, so both controls show it the same
            // way.
            new FolderPopupClickListener(this).onClick(titleText);
        }
    }

    @Override
    public void onFolderChange(int position) {
        // The folder's items are copied into the shared list so the adapter keeps its reference.
        ImageFolder folder = folders.get(position);
        images.clear();
        images.addAll(folder.getImages());
        imageAdapter.notifyDataSetChanged();
        titleText.setText(folder.getFolderName());
        folderPopupWindow.dismiss();
    }

    @Override
    public void onMediaClick(View view, int position) {
        // The preview reads its pages from the repository. It gets a copy, so a later folder
        // switch does not change its list.
        ImageRepository.getInstance().setImages(new ArrayList<>(images));
        Intent intent = new Intent(this, ImagePreActivity.class);
        intent.putExtra("imagePosition", position);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onMediaCheck(View view, int position) {
        String path = images.get(position).getPath();
        ArrayList<String> selected = SelectionManager.getInstance().getSelectedPaths();
        // In single-type mode a new path must be the same type as the first selected one; with
        // nothing selected, any type is allowed.
        if (PickerSettings.getInstance().isSingleType() && !selected.isEmpty()
                && !SelectionManager.isSameType(path, selected.get(0))) {
            Toast.makeText(this, getString(R.string.imagepicker_single_type_choose), Toast.LENGTH_SHORT).show();
            return;
        }
        // A false return from toggle is reported to the user as the maximum count being reached.
        if (!SelectionManager.getInstance().toggle(path)) {
            Toast.makeText(this, String.format(getString(R.string.imagepicker_select_image_max),
                    SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the tapped cell is redrawn, along with the count on the complete button.
        imageAdapter.notifyItemChanged(position);
        updateCompleteButton();
    }

    /** "完成(n/max)", enabled once something is selected. */
    final void updateCompleteButton() {
        int size = SelectionManager.getInstance().getSelectedPaths().size();
        int maxCount = SelectionManager.getInstance().getMaxCount();
        // With 3 of 9 selected the button reads 完成(3/9); with none selected it is disabled and
        // reads 完成.
        completeText.setEnabled(size > 0);
        completeText.setText(size > 0 ? "完成(" + size + "/" + maxCount + ")" : "完成");
    }

    /** Takes a picture into the media store; it is selected when the camera returns. */
    final void startCamera() {
        // The grant is checked again here; without it a toast is shown and no media-store row is
        // created.
        if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, getString(R.string.imagepicker_permission_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // An empty image row is created first so the camera writes into it through EXTRA_OUTPUT,
        // and its path is read back later.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // With no camera app, the empty row is deleted at once.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result leaves the picker open. After the preview, the grid and button refresh
        // because the selection may have changed there, and after a cancelled shot its empty row
        // is deleted.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_PREVIEW) {
                imageAdapter.notifyDataSetChanged();
                updateCompleteButton();
            }
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }
        // The new photo is toggled into the selection so it is included in the paths returned
        // below.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            String path = pathOf(cameraUri);
            if (path != null) {
                SelectionManager.getInstance().toggle(path);
            }
        }
        Intent result = new Intent();
        // Any request code that returns RESULT_OK, including the review, ends the picker with a
        // copy of the selection. The copy is made before removeAll clears the shared one.
        result.putStringArrayListExtra(EXTRA_SELECT_IMAGES,
                new ArrayList<>(SelectionManager.getInstance().getSelectedPaths()));
        setResult(RESULT_OK, result);
        // Cleared so that the next picker session starts with nothing selected.
        SelectionManager.getInstance().removeAll();
        finish();
    }

    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the cursor has no row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
