/*
 * Lets the user pick images or videos by browsing device folders, keeps the running selection and
 * hands it back to the calling screen. start() copies the caller's selection into ZhiyueBundle and
 * passes only the long key and the limits as Intent extras. onCreate reads them back and builds
 * the button bar, the AlbumLoader (which loads folders in the background and fills the list) and
 * the FolderPopup. Child screens return an updated selection key in "selectedImage". Confirming
 * stores the selection in ZhiyueBundle again, returns its key under "image" with RESULT_OK, and
 * finishes.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.adapter.FolderPopup;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 *
 */
@SuppressWarnings("unchecked")
@NBSInstrumented
public class AlbumActivity extends FrameActivityBase {

    /**
     * Package-private so PreviewClickListener, ThumbnailClickListener and ResultConfirmListener
     * read it directly; initData guarantees a list, but onActivityResult later reassigns it from
     * whatever ZhiyueBundle returns, which is why readers still test for null.
     */
    List<ImageDraftImpl> selectedImages;

    /**
     * Both listeners hold this activity; the thumbnail listener goes to the popup, and the result
     * listener serves the OK button and also the result code 100 path in onActivityResult.
     */
    private final PhotoClickListener thumbnailListener = new ThumbnailClickListener(this);
    private final ButtonBar.ConfirmListener resultListener = new ResultConfirmListener(this);
    /**
     * These three are assigned in onCreate and used again in onDestroy and updateSelectionView.
     */
    private ButtonBar buttonBar;
    private AlbumLoader loader;
    private FolderPopup folderPopup;

    public static void start(Activity context, int max, List<ImageDraftImpl> selectedImages,
                             boolean supportvideo, boolean isOnlyVideo, int code) {
        // Passes 0 for both minimum sizes, the same value the getters return when the extra is
        // absent.
        start(context, max, 0, 0, selectedImages, supportvideo, isOnlyVideo, code);
    }

    /**
     * @param max             最多可选图片数目
     * @param needMinHeight   照片最小高度
     * @param needMinWidth    照片最小宽度
     * @param supportvideo    是否支持视频选择
     * @param isOnlyVideo     是否只选视频
     */
    public static void start(Activity context, int max, int needMinHeight, int needMinWidth,
                             List<ImageDraftImpl> selectedImages, boolean supportvideo, boolean isOnlyVideo, int code) {
        // The ArrayList constructor makes a shallow copy, so the caller's list object itself is
        // not the one stored; only the long key from ZhiyueBundle travels in the Intent, not the
        // drafts.
        Intent intent = new Intent(context, AlbumActivity.class);
        ArrayList<ImageDraftImpl> draft =
                new ArrayList<ImageDraftImpl>(selectedImages);
        long name = ZhiyueBundle.getInstance().put(draft);
        intent.putExtra("image", name);
        intent.putExtra("needMax", max);
        intent.putExtra("needMinHeight", needMinHeight);
        intent.putExtra("needMinWidth", needMinWidth);
        intent.putExtra("supportvideo", supportvideo);
        intent.putExtra("isOnlyVideo", isOnlyVideo);
        context.startActivityForResult(intent, code);
    }

    public static int getNeedMax(Intent intent) {
        // Falls back to 1 when the extra is missing, so a bare Intent allows a single pick; the
        // two minimum getters below fall back to 0.
        return intent.getIntExtra("needMax", 1);
    }

    public static int getNeedMinHeight(Intent intent) {
        return intent.getIntExtra("needMinHeight", 0);
    }

    public static int getNeedMinWidth(Intent intent) {
        return intent.getIntExtra("needMinWidth", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // setContentView must run before ButtonBar, AlbumLoader and the count label look up their
        // views, and initData must run before they receive selectedImages.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album);
        initData();
        boolean supportvideo = getIntent().getBooleanExtra("supportvideo", false);
        boolean isOnlyVideo = getIntent().getBooleanExtra("isOnlyVideo", false);

        buttonBar = new ButtonBar(this, selectedImages, resultListener);
        int max = getNeedMax(getIntent());
        int needMinHeight = getNeedMinHeight(getIntent());
        int needMinWidth = getNeedMinWidth(getIntent());
        // Select mode 2 is passed through AlbumAdapter and AlbumItemClickListener on to
        // PhotoActivity.
        loader = new AlbumLoader(AlbumActivity.this, selectedImages, 2, max, needMinHeight, needMinWidth, supportvideo, isOnlyVideo);

        folderPopup = new FolderPopup(this, ((ZhiyueApplication) getApplication()).getImageCache(), max);
        folderPopup.addPhotoClickListener(thumbnailListener);

        // Needs folderPopup already built, since it calls hide or show on it.
        updateSelectionView();

        findViewById(R.id.btn_preview_select_imgs).setOnClickListener(new PreviewClickListener(this));

        // Shows the count label only for a non-empty selection, filling count_show with the size
        // as a string, e.g. three drafts give "3".
        if (selectedImages != null && selectedImages.size() > 0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(String.format(getString(R.string.count_show),
                    selectedImages.size() + ""));
        } else {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is handled the same way; a null Intent leaves the selection unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // The child screen returns its key under "selectedImage", not "image"; a missing extra
        // reads as 0.
        long selectedImageName = data.getLongExtra("selectedImage", 0l);
        selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(selectedImageName);
        // Code 100 finishes this screen at once with the returned selection; any other code just
        // refreshes the popup and count.
        if (resultCode == 100) { // 直接确认并返回结果
            resultListener.onConfirm();
        } else {
            updateSelectionView();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the popup and cancels the folder-loading task so it stops before the screen
        // goes away.
        folderPopup.recycle();
        loader.cancelLoading();
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the key that start() stored under "image"; 0 when absent.
            long draftsName = intent.getLongExtra("image", 0l);
            selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(draftsName);
        }
        // Falls back to an empty list so later code always has a list to show and add to.
        if (selectedImages == null) {
            selectedImages = new ArrayList<ImageDraftImpl>(9);
        }
    }

    private void updateSelectionView() {
        // The popup is hidden for an empty or null selection and shown otherwise, and the count
        // label follows the same rule.
        if (selectedImages == null || selectedImages.size() == 0) {
            folderPopup.hide();
        } else {
            folderPopup.show();
        }
        if (selectedImages != null && selectedImages.size() > 0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(String.format(getString(R.string.count_show),
                    selectedImages.size() + ""));
        } else {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }
    }

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        // fitsSystemWindows(true) keeps the layout out from under the status bar, which takes the
        // album color resource.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
    }

    // android 的物理按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reports the key to the monitoring agent; the event is always passed on unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below brackets its super call with the monitoring agent's begin
        // and end hooks, or reports start and stop to its state monitor.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
