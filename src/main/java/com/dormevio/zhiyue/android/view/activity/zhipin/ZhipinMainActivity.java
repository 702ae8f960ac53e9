/*
 * Opens the job home for one column. start packs the column id and the tab to open into the
 * intent, and onCreate hands both to a ZhipinMainController built on the layout root. Every later
 * lifecycle callback (onActivityResult, onPause, onSaveInstanceState, onDestroy) forwards to that
 * controller without a null check, so it must be created in onCreate before any of them runs.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The job (zhipin) home: hosts ZhipinMainController, which builds the bottom tabs of a job column
 * and opens on the given tab.
 */
public class ZhipinMainActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_TAB_ID = "tabId";

    public static void start(Activity activity, String clipId, String tabId) {
        Intent intent = new Intent(activity, ZhipinMainActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        activity.startActivity(intent);
    }

    private ZhipinMainController mainController;

    public ZhipinMainController getMainController() {
        return mainController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhipin_main);
        mainController = new ZhipinMainController(this, findViewById(R.id.zhipin_main_root),
                getIntent().getStringExtra(EXTRA_CLIP_ID));
        // The tab id is handed over before load runs; a missing extra passes null.
        mainController.setPendingTabId(getIntent().getStringExtra(EXTRA_TAB_ID));
        // When load returns false, the activity closes at once instead of staying open without a
        // loaded controller.
        if (!mainController.load(savedInstanceState, null)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainController.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mainController.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mainController.onDestroy();
        super.onDestroy();
    }
}
