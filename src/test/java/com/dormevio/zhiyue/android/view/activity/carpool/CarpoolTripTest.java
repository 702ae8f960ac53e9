/*
 * Tests the carpool helper reached from column 25's post screen. publishTrip opens that post
 * screen with an empty TougaoDraft, switches to the helper, fills in trip, name and phone, and
 * publishes. The first trip has no match, so it is looked up on the stub server through the user's
 * pcInfo.itemId and checked as an article of column 25. A second account then publishes a trip. It
 * must land on the recommendation list, which shows the first trip but not its own, and reopening
 * the helper must show its trip still filled in.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The carpool column's helper: a trip typed on the post screen is kept, and another user's trip matches it. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolTripTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Opens the carpool column's post screen, its carpool helper, and publishes the trip typed there. */
    private static void publishTrip(JobStart start, String trip, String name, String mobile) throws Exception {
        PublishLauncher.startPostArticle(start.current(), new TougaoDraft(), "25", null);
        start.settle();
        // cp_acp_fixed is the post screen's entry into the carpool helper. The cast below fails if
        // the click opened anything else.
        start.current().findViewById(R.id.cp_acp_fixed).performClick();
        start.settle();
        CarpoolHelperActivity helper = (CarpoolHelperActivity) start.current();
        ((EditText) helper.findViewById(R.id.et_carpool_trip)).setText(trip);
        ((EditText) helper.findViewById(R.id.et_carpool_name)).setText(name);
        ((EditText) helper.findViewById(R.id.et_carpool_mobile)).setText(mobile);
        helper.findViewById(R.id.btn_carpool_publish).performClick();
        start.settle();
    }

    @Test
    public void aTripIsKeptAndMatchedWithAnothersTrip() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        publishTrip(start, "Riverside to the station, weekdays 8:00", "Bob", "13800000002");
        // No one else drives yet: bob's trip is kept, as an article of the column.
        ObjectNode bobTrip = StubServer.store().get("articles",
                StubServer.store().get("users", "32").get("pcInfo").get("itemId").asText());
        // The article id is read from user 32's pcInfo.itemId, so publishing must have stored both
        // the article and that link on the user.
        assertEquals("25", bobTrip.get("clipId").asText());
        assertEquals("Riverside to the station, weekdays 8:00", bobTrip.get("title").asText());

        // Signing in as another account in the same run keeps the first trip on the stub server,
        // where it is available for matching.
        start.signIn("13800000001", "alice123");
        publishTrip(start, "Old Town to the station, weekdays 7:45", "Alice", "13800000001");
        // The recommendation page is read as the top of ActivityStack. The cast checks that
        // publishing a trip with a match opened it.
        CarpoolRecommendActivity matches = (CarpoolRecommendActivity) ActivityStack.getInstance().getTopActivity();
        // texts() is given only the recommendation list, so text elsewhere on the screen cannot
        // satisfy the checks.
        List<String> texts = JobStart.texts(matches.findViewById(R.id.lv_carpool_recommend));
        assertTrue(texts.toString(), texts.contains("Riverside to the station, weekdays 8:00"));
        assertFalse(texts.toString(), texts.contains("Old Town to the station, weekdays 7:45"));
        // Alice's helper opens again with her trip kept.
        CarpoolHelperActivity.start(matches, "25");
        start.settle();
        assertEquals("Old Town to the station, weekdays 7:45",
                ((EditText) start.current().findViewById(R.id.et_carpool_trip)).getText().toString());
    }
}
