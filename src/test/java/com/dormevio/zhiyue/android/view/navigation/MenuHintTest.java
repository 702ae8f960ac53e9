package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.slidingmenu.lib.SlidingMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu's first-run hint: it opens the menu once and records that it was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuHintTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** After the hint the app no longer counts as new, and the stored settings (the server's host) stay. */
    @Test
    public void theHintIsRecordedAndTheSettingsStay() throws Exception {
        JobStart start = JobStart.launch();
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        UserSettings settings = app.getUserSettings();
        settings.setFirstLaunchToday(false);
        String host = settings.getHost();
        MainMenuController controller = new MainMenuController(start.current(), new SlidingMenu(start.current()), null, true, true, true);
        new DelayedHintRunnable(controller, 2).run();
        start.settle();
        assertFalse(app.isFirstTime());
        assertEquals(host, settings.getHost());
    }
}
