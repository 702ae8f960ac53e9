package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;

import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.RongIMClient;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A private chat started from the app: the chat's quick phrases come from the server, the chat itself from the IM service. */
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
        assertEquals(Arrays.asList("Runs the bakery on Mill Street"), RongExtensionManager.getInstance().getPhrasesList());
        // the IM service (a stand-in here) answers that it can't be reached
        assertEquals(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE.getMessage(), ShadowToast.getTextOfLatestToast());

        ChattingLauncher.startPrivateChatting(start.current(), "nobody", "99");
        start.settle();
        assertTrue(RongExtensionManager.getInstance().getPhrasesList().isEmpty());
    }
}
