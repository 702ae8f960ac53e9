/*
 * Tests the community page opened through ActivityArgsParser.openContributions for user 31 with
 * scope ALL. The header button opens CommunityPostActivity, where typed text is posted. The test
 * checks that the text is stored as user 31's newest contribution on the stub server and that the
 * screen returns to the same CommunityActivity instance. Opening the page again with the same
 * arguments must list the new post.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.factory.ActivityArgsParser;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community page, as a push opens it, posts through its post screen and shows the contribution. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void theCommunityPostScreenSendsTheTypedTextAndCloses() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // The same arguments are used again below, so the second page shows the same contributions
        // as this one.
        ActivityArgsParser.openContributions(start.current(), "Neighbours", true, true, false, "31",
                ContribScopes.ContribScope.ALL, false);
        start.settle();
        CommunityActivity community = (CommunityActivity) start.current();
        community.findViewById(R.id.btn_header_right_0).performClick();
        start.settle();

        CommunityPostActivity post = (CommunityPostActivity) start.current();
        ((EditText) post.findViewById(R.id.edit_share_comment)).setText("Hello neighbours");
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        // The last of user 31's stored contributions is taken as the one just posted.
        List<ObjectNode> contribs = StubServer.store().where("contribs", "userId", "31");
        assertEquals("Hello neighbours", contribs.get(contribs.size() - 1).get("post").asText());
        // Equality with the saved object shows that the post screen finished and returned to the
        // same community instance, not a new one.
        assertEquals(community, start.current());
        // The page opened again shows the contribution with its text.
        ActivityArgsParser.openContributions(start.current(), "Neighbours", true, true, false, "31",
                ContribScopes.ContribScope.ALL, false);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Hello neighbours"));
    }
}
