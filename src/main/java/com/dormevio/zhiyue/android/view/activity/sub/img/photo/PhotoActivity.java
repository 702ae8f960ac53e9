/*
 * Shows one album's images in a grid and lets the user pick up to a given number of them. Lists
 * travel in and out through ZhiyueBundle, keyed by long ids in the intent extras. The grid adapter
 * reports selection changes to SelectionChangeListener, which rebuilds the preview panel from the
 * shared selectedImages list. Leaving by back or finish returns RESULT_OK; leaving through the
 * title bar returns 100. Either way the current selection is put into the bundle again.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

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
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.adapter.FolderPopup;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PhotoActivity extends ZhiyueActivity {

    private PhotoGridAdapter gridAdapter;
    /**
     * Package-private so the listener classes in this package can read and refresh them;
     * selectedImages is the same list object the adapter was given.
     */
    FolderPopup selectionPanel;
    List<ImageDraftImpl> selectedImages;
    private List<ImageDraftImpl> allImages;
    private PhotoTitleBar albumPicker;

    /**
     * The two lists are stored in ZhiyueBundle and only their long keys are placed in the intent,
     * so the list objects themselves are not serialized.
     */
    public static void start(Activity activity, int maxCount, int minHeight, int minWidth, List<ImageDraftImpl> selected,
            int requestCode, ArrayList<ImageDraftImpl> albumImgs, String albumName) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("selectedImage", ZhiyueBundle.getInstance().put(selected));
        intent.putExtra("needMax", maxCount);
        intent.putExtra("needMinHeight", minHeight);
        intent.putExtra("needMinWidth", minWidth);
        intent.putExtra("albumImages", ZhiyueBundle.getInstance().put(albumImgs));
        intent.putExtra("albumName", albumName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo);
        Intent intent = getIntent();
        // peek reads by key; onCreate does not remove either entry from the bundle. A missing
        // extra gives key 0.
        long imgKey = intent.getLongExtra("selectedImage", 0);
        selectedImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(imgKey);
        long allImgKey = intent.getLongExtra("albumImages", 0);
        allImages = (List<ImageDraftImpl>) ZhiyueBundle.getInstance().peek(allImgKey);
        ImageLoader imageCache = ((ZhiyueApplication) getApplication()).getImageCache();
        // If the caller set no limit, the adapter allows 9 picks.
        int maxCount = intent.getIntExtra("needMax", 9);
        int needMinHeight = intent.getIntExtra("needMinHeight", 0);
        int needMinWidth = intent.getIntExtra("needMinWidth", 0);
        gridAdapter = new PhotoGridAdapter(this, imageCache, allImages, selectedImages, maxCount,
                new SelectionChangeListener(this), needMinHeight, needMinWidth);
        PhotoTitleBar.OnFinishListener listener = createFinishListener();
        albumPicker = new PhotoTitleBar(this,
                intent.getStringExtra("albumName"), listener);

        // The hint is filled with the number selected and the album size, e.g. 3 and 40; the label
        // is hidden when nothing is selected.
        if (selectedImages != null && selectedImages.size() > 0) {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.count_seleted)).setText(String.format(getString(R.string.text_char_count_hint),
                    selectedImages.size() + "", allImages.size()));
        } else {
            ((TextView) findViewById(R.id.count_seleted)).setVisibility(View.GONE);
        }

        // getMaxCount returns 1 when needMax is absent.
        int validCount = getMaxCount(getIntent());
        selectionPanel = new FolderPopup(this, ((ZhiyueApplication) getApplication()).getImageCache(),
                validCount);
        // Must run after selectionPanel is assigned, since refreshPreview calls it directly.
        refreshPreview();
        findViewById(R.id.btn_preview_select_imgs).setOnClickListener(new PreviewClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Every finish, including back, returns the current selection with RESULT_OK.
     */
    @Override
    public void finish() {
        // Routes every finish, including the back key, through finishWithSelection.
        finishWithSelection();
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        // Each finish stores the selection under a new key, which the caller reads back from the
        // selectedImage extra.
        long imgKey = ZhiyueBundle.getInstance().put(selectedImages);
        intent.putExtra("selectedImage", imgKey);
        setResult(Activity.RESULT_OK, intent);
        // Calls super.finish so this overridden finish is not re-entered, which would recurse.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's resources after the activity is torn down.
        gridAdapter.recycle();
    }

    /**
     * Same as finishWithSelection but with result code 100, so the caller can tell a title bar
     * exit from a back exit.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        long imgKey = ZhiyueBundle.getInstance().put(selectedImages);
        intent.putExtra("selectedImage", imgKey);
        setResult(100, intent);
        super.finish();
    }

    private PhotoTitleBar.OnFinishListener createFinishListener() {
        return new FinishListener(this);
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.iOS7_d__district).init();
    }

    /**
     * Rebuilds the panel from scratch: clear, then add each selected item in list order, so the
     * panel always matches selectedImages. An empty or null list hides it.
     */
    final void refreshPreview() {
        if (selectedImages == null || selectedImages.size() == 0) {
            selectionPanel.hide();
        } else {
            selectionPanel.show();
            selectionPanel.clearImages();
            for (ImageDraftImpl img : selectedImages) {
                selectionPanel.addImage(img);
            }
        }
    }

    /**
     * Static so other screens can read the limit from the same intent; it defaults to 1.
     */
    public static int getMaxCount(Intent intent) {
        return intent.getIntExtra("needMax", 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override only wraps the superclass call in instrumentation hooks; the
        // Android behavior is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
