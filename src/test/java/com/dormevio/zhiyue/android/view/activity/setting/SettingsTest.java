package com.dormevio.zhiyue.android.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.vip.PersonalCentreTest;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from the menu: each entry does what it says, and signing out leaves the anonymous user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Taps the settings row of the given key, as the list does. */
    private static void choose(SettingActivity settings, String key) {
        ListView list = settings.getListView();
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void eachEntryDoesWhatItSaysAndSigningOutLeavesTheAnonymousUser() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.settle();
        PersonalCentreTest.shown(start.current().getWindow().getDecorView(), "设置").performClick();
        start.settle();
        SettingActivity settings = (SettingActivity) start.current();

        // 推荐给好友 offers the phone's share targets with the app's share text.
        choose(settings, "share_app");
        Intent shared = null;
        for (int i = 0; i < 200 && shared == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shared = shadowOf(ZhiyueApplication.getInstance()).peekNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        start.settle();

        // 意见反馈 opens the server's page for reports.
        choose(settings, "feedback");
        start.settle();
        assertTrue(start.current().getIntent().toUri(0), start.current().getIntent().toUri(0).contains("inform"));
        start.current().finish();
        start.settle();

        // About shows the app's full version.
        settings.findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        assertEquals(AboutActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("com.dormevio.zhiyue.android, 完整版本号：1.0(1)"));
        start.current().finish();
        start.settle();

        // The accounts to connect are the app's sign-in platforms.
        start.openNext(new Intent(settings, SettingSNSConnectionActivity.class));
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("QQ", "微信")));
        start.current().finish();
        start.settle();

        // Signing out, confirmed in the dialog: the app goes on with the device's anonymous user.
        settings.findViewById(R.id.tv_slh).performClick();
        PersonalCentreTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                settings.getString(R.string.btn_logout_confirm)).performClick();
        start.settle();
        assertTrue(ZhiyueApplication.getInstance().getModel().getUser().isAnonymous());
    }
}
