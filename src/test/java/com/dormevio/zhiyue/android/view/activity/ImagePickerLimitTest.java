/*
 * Exercises photo picking for posts under Robolectric. Album is registered as the MediaStore
 * provider and serves ten photo rows, plus a walk.mp4 row for any video query; photo() writes the
 * small files those rows point at. openAlbum and finish drive the post grid's add cell, the source
 * dialog and the picker's two Done buttons, and the first test runs them twice to check the
 * picker's remaining-room limit. The other tests check that a video preview launches a content:
 * Uri, and that a camera result reaches the post as the exact bytes the camera wrote.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.imagepicker.activity.ImagePickerActivity;
import com.imagepicker.activity.ImagePreActivity;
import com.imagepicker.model.ImageItem;
import com.imagepicker.util.ImageRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding photos to a post that has some: the album offers only what the post has room for. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerLimitTest {

    /** The phone's album: ten photos, and the video walk.mp4 (newest) where a test has put it. */
    public static class Album extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Columns come from the caller, so each row must give its values in the order the
            // picker asks for them: a path, then numbers, with three values for a video; a row of
            // the wrong length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(columns);
            // The URI is matched only by substring: one containing "images" gets the ten photos,
            // otherwise one containing "video" gets walk.mp4, and any other gets an empty cursor.
            if (uri.toString().contains("images")) {
                for (int i = 0; i < 10; i++) {
                    // Each query rewrites album-0.jpg to album-9.jpg in the files directory, so
                    // every listed path exists; the second column grows by one per photo.
                    cursor.addRow(new Object[]{photo("album-" + i + ".jpg").getPath(), 1700000000L + i});
                }
            } else if (uri.toString().contains("video")) {
                // The video row is listed whether or not the file exists; tests control that by
                // creating or deleting walk.mp4.
                cursor.addRow(new Object[]{new File(getContext().getFilesDir(), "walk.mp4").getPath(), 1700000100L, 12000L});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Album serves reads only: insert, delete and update change nothing and return null or
            // zero.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a fixed four-byte file of the given name into the app's files directory, replacing
     * any file already there, and returns it; the first test also uses it to make walk.mp4 exist.
     */
    static File photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so callers such as query() need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return file;
    }

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Taps the post grid's add cell, then "from the album"; the picker opens. */
    private static ImagePickerActivity openAlbum(JobStart start, GridView grid) {
        // The add cell is the adapter's last item; getView with no convertView builds a fresh cell
        // just so it can be clicked.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        // Item 1 of the source dialog is the album; item 0, used by the camera test, is the
        // camera.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        start.settle();
        return (ImagePickerActivity) start.current();
    }

    /** Done in the picker, then in its review of the selection. */
    private static void finish(JobStart start, ImagePickerActivity picker) {
        picker.findViewById(R.id.tv_actionBar_complete).performClick();
        start.settle();
        // After the picker's Done, current() is the selection review screen, whose Done button has
        // the same id.
        start.current().findViewById(R.id.tv_actionBar_complete).performClick();
        start.settle();
    }

    @Test
    public void aPostWithTwoPhotosLetsSevenMoreBePicked() throws Exception {
        // Registering the provider under MediaStore's authority makes the picker's media queries
        // reach Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // No video on the phone at first (a test before may have left one).
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk.mp4").delete();
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        GridView grid = (GridView) start.current().findViewById(R.id.grid_post_img);
        ImagePickerActivity picker = openAlbum(start, grid);
        // onMediaCheck takes a null view and a list position; positions 0 and 1 are the first two
        // photo rows.
        picker.onMediaCheck(null, 0);
        picker.onMediaCheck(null, 1);
        finish(start, picker);
        // Two photos plus the add cell make three grid items.
        assertEquals(3, grid.getAdapter().getCount());

        // Two photos in the post: the album offers no video beside them (walk.mp4 is on the phone now),
        // and takes seven more photos, and no eighth.
        photo("walk.mp4");
        picker = openAlbum(start, grid);
        // A count of 10 equals the photo rows alone, which is how the absence of the video row is
        // checked.
        assertEquals(10, ((RecyclerView) picker.findViewById(R.id.rv_main_images)).getAdapter().getItemCount());
        // Positions 2 to 9 are eight attempts; with two photos already in the post and nine in
        // all, only seven are taken and the eighth raises the toast.
        for (int i = 2; i < 10; i++) {
            picker.onMediaCheck(null, i);
        }
        assertEquals("最多选择7张图片", ShadowToast.getTextOfLatestToast());
        // The Done label shows picked over allowed, 7/7.
        assertEquals("完成(7/7)", ((TextView) picker.findViewById(R.id.tv_actionBar_complete)).getText().toString());
        finish(start, picker);
        // Nine photos, and no add cell.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void aVideoOfThePhoneIsPlayedFromItsPreview() throws Exception {
        JobStart start = JobStart.launch();
        // The file need not exist: only its path reaches the repository.
        File video = new File(Environment.getExternalStorageDirectory(), "walk.mp4");
        // as the picker opens the preview of a video it shows
        ImageRepository.getInstance().setImages(Collections.singletonList(new ImageItem(video.getPath(), 1700000100L, 12000L)));
        start.openNext(new Intent(start.current(), ImagePreActivity.class));
        start.current().findViewById(R.id.iv_main_play).performClick();

        // The player intent is read as the next activity the preview started.
        Intent play = shadowOf(start.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content", play.getData().getScheme()); // a file: Uri may not leave the app
    }

    @Test
    public void aPhotoTakenWithTheCameraIsPostedWhole() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // The draft opens the post screen directly instead of through the main screen's post
        // button.
        PublishLauncher.startTougao(start.current(), new TougaoDraft(System.currentTimeMillis(), "", 0, "22", "20001", null));
        start.settle();
        Activity post = start.current();
        // The phone's camera app.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Take");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // A camera activity with an image-capture filter is registered so the capture intent
        // resolves to it.
        shadowOf(post.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(post.getPackageManager()).addIntentFilterForActivity(camera, capture);
        GridView grid = (GridView) post.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        // Item 0 of the source dialog is the camera.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        // The camera writes the photo where it is asked to; asked nowhere, it hands back a thumbnail.
        Intent taking = shadowOf(post).getNextStartedActivity();
        byte[] photo = Files.readAllBytes(photo("taken.jpg").toPath());
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        // Both camera behaviours are covered: given EXTRA_OUTPUT, the photo's bytes are written
        // through that Uri and no data comes back; otherwise the result carries only a 160x120
        // bitmap.
        if (taking.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
            try (OutputStream out = post.getContentResolver().openOutputStream(
                    (Uri) taking.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(photo);
            }
            result = null;
        }
        shadowOf(post).receiveResult(taking, Activity.RESULT_OK, result);
        start.settle();
        // The new photo is the grid's first item; its file must match the written bytes exactly,
        // so keeping the thumbnail would fail.
        ImageDraftImpl taken = (ImageDraftImpl) grid.getAdapter().getItem(0);
        assertArrayEquals(photo, Files.readAllBytes(new File(taken.getPath()).toPath()));
    }
}
