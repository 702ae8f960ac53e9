/*
 * Covers two kinds of work done away from the screens. In the first test, a signed-in user's
 * unread count shows on the chat list badge. In the second, turning on WiFi auto-download and then
 * faking a WiFi connection makes the model pick up a column added on the server. waitFor is the
 * polling loop that both tests use before they assert. wifiSetting opens the settings screen to
 * read the checkbox, and hasColumn searches the model's clips by name.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.Button;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What runs behind the screens: the unread count on the badges, and the download on WiFi. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's pending tasks and sleeps 50 ms
     * so other threads can progress. It returns quietly on timeout, so every caller asserts the
     * condition again afterwards.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theUnreadNoticesShowOnTheMessageBadge() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // as the sign-in screen does once signed in
        ZhiyueApplication.getInstance().getVipStatus().reload();
        start.openNext(new Intent(start.current(), ChattingListRongCloudActivity.class));
        final Button badge = (Button) start.current().findViewById(R.id.cue_number);
        // The badge text is compared as a string, so the test waits until it reads exactly "1".
        waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Opens a new SettingActivity on each call. The second call at the check below therefore reads
     * the preference from a fresh screen, so the ticked state must have outlived the first screen.
     */
    static CheckBoxPreference wifiSetting(JobStart start) {
        start.openNext(new Intent(start.current(), SettingActivity.class));
        return (CheckBoxPreference) ((PreferenceActivity) start.current()).findPreference("enable_wifi_auto_download");
    }

    @Test
    public void withWifiDownloadOnAColumnAddedOnTheServerIsFetchedWhenWifiComes() throws Exception {
        JobStart start = JobStart.launch();
        CheckBoxPreference wifi = wifiSetting(start);
        // the user ticks "WiFi下自动下载"; the settings show it ticked the next time
        wifi.getOnPreferenceChangeListener().onPreferenceChange(wifi, true);
        // The preference's own change listener was called with true, as a tap would. This checks
        // that the value is now stored.
        assertTrue(wifiSetting(start).isChecked());

        // The column is added to the store only after launch, so the app can only learn of it by
        // fetching again.
        ObjectNode column = new ObjectMapper().createObjectNode().put("id", "29").put("name", "Night market");
        StubServer.store().add("columns", column);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected WiFi network. The broadcast that follows tells the
        // registered receivers that connectivity changed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        waitFor(() -> hasColumn(model, "Night market"));
        assertTrue(hasColumn(model, "Night market"));
    }

    static boolean hasColumn(ZhiyueModel model, String name) throws Exception {
        // Asks the model with CacheStrategy.LOCAL. The column counts as present only when a
        // returned clip's name equals the given name exactly.
        for (ClipMeta clip : model.getAppClips(ApiClient.CacheStrategy.LOCAL, true, false)) {
            if (name.equals(clip.getName())) {
                return true;
            }
        }
        return false;
    }
}
