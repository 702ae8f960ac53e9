/*
 * Tests chats started through ChattingLauncher, and the group pages. The private-chat test checks
 * that the quick-phrase list holds one entry for user 31 and is emptied for user 99. It also
 * checks that an unreachable IM service shows its error message as a toast. A second test only
 * checks that the chat screen opens under the tr qualifier. The group test follows one group
 * through discovery, joining, opening from the user's groups and leaving, and checks the stub
 * store's member mark after joining and after leaving.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentTest;

import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.RongIMClient;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chats started from the app: their quick phrases and groups come from the server, the chat itself from the IM service. */
@RunWith(RobolectricTestRunner.class)
public class ChattingTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aPrivateChatTakesTheOtherUsersPhrasesAndAnUnknownUserLeavesNone() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ChattingLauncher.startPrivateChatting(start.current(), "alice", "31");
        start.settle();
        // The list is read from the shared RongExtensionManager instance, so the next chat must
        // replace this entry, not add to it.
        assertEquals(Arrays.asList("Runs the bakery on Mill Street"), RongExtensionManager.getInstance().getPhrasesList());
        // the IM service (a stand-in here) answers that it can't be reached
        assertEquals(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE.getMessage(), ShadowToast.getTextOfLatestToast());

        // An id the test never seeds has to leave the list empty, which clears the phrase set by
        // the chat above.
        ChattingLauncher.startPrivateChatting(start.current(), "nobody", "99");
        start.settle();
        assertTrue(RongExtensionManager.getInstance().getPhrasesList().isEmpty());
    }

    /**
     * Runs with the tr resource qualifier, which is the Turkish locale. Only the class of the
     * opened screen is checked.
     */
    @Test
    @Config(qualifiers = "tr")
    public void aPrivateChatOpensOnATurkishPhone() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ChattingLauncher.startPrivateChatting(start.current(), "alice", "31");
        start.settle();
        assertEquals(ChattingRongCloundActivity.class, start.current().getClass());
    }

    /**
     * Membership is the presence of the stub store's mark keyed "member:32:211", meaning user 32
     * in group 211. A null lookup means the user is not a member.
     */
    static boolean member() {
        return StubServer.store().get("marks", "member:32:211") != null;
    }

    /** A group found on the discovery page is joined, its chat opened from the user's groups, and left from its settings. */
    @Test
    public void aDiscoveredGroupIsJoinedOpenedAndLeft() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(new Intent(start.current(), DiscoverDiscoverActivity.class));
        assertTrue(start.texts().toString(), start.texts().contains("Riverside cyclists"));

        // The header's right button leads from discovery to DiscoverGroupNewActivity, which the
        // next line checks.
        start.current().findViewById(R.id.btn_header_right_in_generic).performClick();
        start.settle();
        assertEquals(DiscoverGroupNewActivity.class, start.current().getClass());
        // The join button is found under the parent of the name's view, so it belongs to the same
        // row as "Riverside cyclists".
        View row = ArticleCommentTest.withText(start.current().getWindow().getDecorView(), "Riverside cyclists");
        ((View) row.getParent()).findViewById(R.id.tv_group_join).performClick();
        start.settle();
        assertTrue(member());

        // After joining, the same screen opened again must list the group under "我的群组", and its
        // row is clicked from there.
        start.openNext(new Intent(start.current(), DiscoverGroupNewActivity.class));
        assertTrue(start.texts().toString(), start.texts().contains("我的群组"));
        ((View) ArticleCommentTest.withText(start.current().getWindow().getDecorView(), "Riverside cyclists").getParent()).performClick();
        start.settle();
        assertEquals(ChattingRongCloundActivity.class, start.current().getClass());
        FragmentActivity chat = (FragmentActivity) start.current();
        // The conversation fragment's target id 211 ties the opened chat to the joined group.
        assertEquals("211", ((CuttConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation)).getTargetId());

        start.current().findViewById(R.id.btn_header_action_more).performClick();
        start.settle();
        assertEquals(ChattingSettingRongCloundActivity.class, start.current().getClass());
        start.current().findViewById(R.id.b_cs_exit_group).performClick();
        // The confirm dialog's delete button is clicked right after the exit button, before
        // settle(), while that dialog is still the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        start.settle();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!member());
    }
}
