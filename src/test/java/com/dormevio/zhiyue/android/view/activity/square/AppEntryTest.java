/*
 * Drives the app entry screen. getInfo launches the app, opens AppEntryActivity, types an app id,
 * clicks get_info, settles and returns the JobStart. One test checks that app 2's name is shown
 * and app 1's name is not. It also checks that the running app's own build param for id 1 still
 * reads back with its own name. The other test checks the toast shown for an id the server does
 * not answer.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app entry (app神入口): the app whose id is typed is shown from its build param. */
@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /**
     * No sign-in is done first; the returned JobStart lets a test read the texts left on screen
     * after the lookup.
     */
    private static JobStart getInfo(String appId) throws Exception {
        JobStart start = JobStart.launch();
        start.openNext(new Intent(start.current(), AppEntryActivity.class));
        ((EditText) start.current().findViewById(R.id.app_id_input)).setText(appId);
        start.current().findViewById(R.id.get_info).performClick();
        start.settle();
        return start;
    }

    @Test
    public void theTypedAppIsShownAndTheRunningAppKeepsItsOwnSettings() throws Exception {
        JobStart start = getInfo("2");
        assertTrue(start.texts().toString(), start.texts().contains("Hilltop Community"));
        assertFalse(start.texts().toString(), start.texts().contains("Riverside Community"));
        // CacheStrategy.LOCAL reads the running app's saved build param for id 1, so this checks
        // that looking up app 2 left it as it was.
        assertEquals("Riverside Community", ZhiyueApplication.getInstance().getModel()
                .loadBuildParam(CacheStrategy.LOCAL, "1").getName());
    }

    @Test
    public void anUnknownAppIdShowsTheFailure() throws Exception {
        // Only the toast is checked, since an id of 999 gives the screen no app to show.
        getInfo("999");
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }
}
