/*
 * Reads the clip id, entry and forward flag from the start intent, builds the GrabListPage on the
 * activity_grab_list layout, and forwards resume, pause, destroy, activity results and key presses
 * to it. When the page's load returns false, the screen closes at once. Lifecycle and result calls
 * reach the page only while isCreated reports it built.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;

/**
 * The grab (giveaway) list as a screen of its own: it holds one {@link GrabListPage} over the
 * whole window and passes it the screen's lifecycle and results.
 */
public class GrabActivity extends Activity {
    /**
     * start writes these keys and onCreate reads them, so both sides must change together.
     */
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_ENTRY = "entry";
    static final String EXTRA_FORWARD = "forward";

    /**
     * Null until onCreate has run.
     */
    GrabListPage page;

    /**
     * Opens the grab list of clipId (null for the app's default list); entry names where it was
     * opened from.
     */
    public static void start(Activity activity, String clipId, String entry, boolean forward) {
        Intent intent = new Intent(activity, GrabActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_ENTRY, entry);
        intent.putExtra(EXTRA_FORWARD, forward);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_list);
        Intent intent = getIntent();
        // forward falls back to false when the intent lacks it, for example one not built by
        // start.
        page = new GrabListPage(this, intent.getStringExtra(EXTRA_CLIP_ID), intent.getStringExtra(EXTRA_ENTRY),
                intent.getBooleanExtra(EXTRA_FORWARD, false));
        // A false load means there is nothing to show, so the activity finishes instead of staying
        // blank.
        if (!page.load(savedInstanceState, null)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null && page.isCreated()) {
            // Runs on every resume, including the first one after onCreate, so the page refreshes
            // what it shows each time the screen returns.
            page.onShow(null, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null && page.isCreated()) {
            page.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null && page.isCreated()) {
            page.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including those of sign-in and phone binding started from the rows, go on to
        // the page.
        super.onActivityResult(requestCode, resultCode, data);
        if (page != null && page.isCreated()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page gets keys first; returning true consumes the key, for example so the page can
        // handle back itself.
        if (page != null && page.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
