/*
 * Drives the city-choice screen against the stub server, once by tapping through the lists and
 * once through its search, and checks that a chosen city switches the whole app. Each test
 * launches with the door-lock service bound and writes the stub server's host into the settings
 * kept under app id "2", because the switch then runs as that app. It then opens
 * SelectCityDistrictActivity over the current screen. The shared helper choose finds a row by its
 * visible name, taps it and lets pending work settle before the next step.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** City choice: the server's regions as provinces and their cities; a city chosen switches to its app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so each launch begins without
     * the previous test's JobStart.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Taps the row of that name in the list of that id. */
    private static void choose(JobStart start, int listId, String name) {
        // The list id names a LoadMoreListView, and its rows live in the inner refreshable
        // ListView.
        ListView list = ((LoadMoreListView) start.current().findViewById(listId)).getRefreshableView();
        // Only rows currently laid out as children are searched, so a row outside the visible part
        // of the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children that have no scdli_tv_name view give null and are skipped; the first row
            // whose text equals the name exactly wins.
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.scdli_tv_name);
            if (row != null && name.equals(row.getText().toString())) {
                // The tap goes to the row's scdli_root view rather than to the text itself.
                list.getChildAt(i).findViewById(R.id.scdli_root).performClick();
                start.settle();
                return;
            }
        }
        // With no match, the message lists every text on screen so a failure shows what the list
        // held instead.
        throw new AssertionError("no row " + name + " in " + start.texts());
    }

    @Test
    public void aCityChosenFromTheServersListSwitchesToItsApp() throws Exception {
        JobStart start = JobStart.launch().bindDoorLockService();
        // The chosen city's app keeps its own settings: its server is this one too.
        new UserSettings(start.current(), "2").putValue("host", StubServer.host());
        start.openNext(new Intent(start.current(), SelectCityDistrictActivity.class));
        Activity page = start.current();
        // Before any choice, the first level shows both names, "Riverside" and "Hilltop".
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("Riverside", "Hilltop")));

        choose(start, R.id.scd_list, "Hilltop"); // the province: its cities replace the provinces
        assertFalse(start.texts().toString(), start.texts().contains("Riverside"));
        // The same name is tapped a second time, now as a city in the replaced list, and this tap
        // is the one that switches apps.
        choose(start, R.id.scd_list, "Hilltop");

        // The app id now matches the key "2" under which the host was written before the screen
        // opened.
        assertEquals("2", ZhiyueApplication.getInstance().getAppId());
        assertTrue(page.isFinishing());
        // The switch lands in the chosen app's main screen, with its columns.
        assertTrue(start.current().getClass().getName(), start.current() instanceof MainFrameActivity);
        assertTrue(start.texts().toString(), start.texts().contains("Local news"));
    }

    @Test
    public void aCityFoundByItsSearchSwitchesToItsApp() throws Exception {
        JobStart start = JobStart.launch().bindDoorLockService();
        new UserSettings(start.current(), "2").putValue("host", StubServer.host());
        start.openNext(new Intent(start.current(), SelectCityDistrictActivity.class));
        // The search entry opens its own screen, and settling first ensures that screen is current
        // before its field is looked up.
        start.current().findViewById(R.id.scd_search).performClick();
        start.settle();
        ((EditText) start.current().findViewById(R.id.scds_et_search_key_word)).setText("Hill");
        start.settle();
        // Typing "Hill" narrows the results, so "Riverside" must no longer be on screen.
        assertFalse(start.texts().toString(), start.texts().contains("Riverside"));

        // Results on the search screen sit in scds_list, not in the first screen's scd_list.
        choose(start, R.id.scds_list, "Hilltop");
        assertEquals("2", ZhiyueApplication.getInstance().getAppId());
        assertTrue(start.current().getClass().getName(), start.current() instanceof MainFrameActivity);
    }
}
