package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Region choice: the list the server gives, a region chosen and confirmed, and a choice the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class RegionChoiceTest {

    @After
    public void tearDown() {
        System.clearProperty("start.answer");
        JobStart.stop();
    }

    /** The row of the region list at the given position, as the list's adapter makes it. */
    private static View row(Activity page, int position) {
        ListView list = (ListView) page.findViewById(android.R.id.list);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    private static void choose(JobStart start, Activity page, int position) {
        row(page, position).findViewById(R.id.move_area).performClick();
        start.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete).performClick();
        start.settle();
    }

    @Test
    public void aRegionChosenFromTheListBecomesTheAppsRegionAndARefusedOneKeepsTheList() throws Exception {
        JobStart start = JobStart.launch();
        // The user declines locating, so the list comes unsorted.
        System.setProperty("start.answer", "no");
        PortalRegionListActivity.start(start.current(), 9, null, "11");
        start.settle();
        Activity page = start.current();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        start.settle();

        // Row 0 is the search header; the rows follow in the server's order; the current region can't be chosen.
        assertEquals("Riverside", ((TextView) row(page, 1).findViewById(R.id.text_name)).getText().toString());
        // ... and the list lays the first row out on screen.
        assertEquals("Riverside", ((TextView) ((ListView) page.findViewById(android.R.id.list)).getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        assertFalse(row(page, 1).findViewById(R.id.move_area).hasOnClickListeners());
        assertEquals("Old Town", ((TextView) row(page, 2).findViewById(R.id.text_name)).getText().toString());

        // A region the server no longer knows: the choice fails, the list stays.
        StubServer.store().remove("regions", "13");
        choose(start, page, 3);
        assertEquals(page, start.current());
        assertEquals(page.getString(R.string.set_region_failed), ShadowToast.getTextOfLatestToast());

        choose(start, page, 2);
        assertTrue(page.isFinishing());
        PortalRegion chosen = ZhiyueApplication.getInstance().getModel().getPortalRegionListManager().getSelectedRegionLocal();
        assertEquals("12", chosen.getId());
        assertEquals("Old Town", chosen.getName());
    }
}
