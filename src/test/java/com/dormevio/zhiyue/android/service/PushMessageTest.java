package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

/** Push messages: what the push SDK hands the app's receiver becomes a notice, and tapping it opens the push's screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Broadcasts message as the JPush SDK does (to the receiver that the manifest names) and waits for the notice it posts. */
    static Notification receive(String message) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        app.sendBroadcast(intent);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void anArticlePushIsNotifiedAndItsNoticeOpensTheArticle() throws Exception {
        JobStart start = JobStart.launch();
        Notification notice = receive("{\"type\":0,\"aid\":41,\"msg\":\"Market opens on Saturday\",\"ct\":1}");
        assertEquals("Market opens on Saturday", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        start.openNext(shadowOf(notice.contentIntent).getSavedIntent());
        // The app starts from its splash, and the main screen routes the push to its article.
        assertEquals(TabloidArticleDetailActivity.class, start.current().getClass());
        assertEquals("Mill Street market opens on Saturday", start.current().getIntent().getStringExtra("title"));
        assertTrue(start.texts().toString(), start.texts().contains("alice"));
    }

    /** A message list push: its notice opens the list, titled by its articles, and a tap on one opens it. */
    @Test
    public void aMessageListPushOpensItsListByTitleAndATapOpensTheArticle() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        ObjectNode notice = new ObjectMapper().createObjectNode();
        notice.put("userId", "31").put("type", 21).put("msg", "This week's picks").put("linkType", "0").put("reportType", "3");
        notice.putArray("articles").add("41").add("43");
        String id = StubServer.store().add("messages", notice).get("id").asText();
        start.leave(); // a push in use is not noticed (MessageNotifyService.notifyIfNotInUse)
        Notification n = receive("{\"type\":15,\"taskid\":\"" + id + "\",\"pushType\":\"3\",\"msg\":\"This week's picks\",\"ct\":1}");

        start.openNext(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(MsgListActivity.class, start.current().getClass());
        assertEquals(Arrays.asList("This week's picks", "Mill Street market opens on Saturday", "Lost cat near the school"),
                start.texts());
        ListView list = (ListView) ((ViewGroup) start.current().findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        start.settle();
        assertEquals(TabloidArticleDetailActivity.class, start.current().getClass());
        assertEquals("Lost cat near the school", start.current().getIntent().getStringExtra("title"));

        // the same notice in the message centre opens the list too
        start.openNext(new Intent(start.current(), VipMessageCenterActivity.class));
        ((View) ArticleCommentTest.withText(start.current().getWindow().getDecorView(), "This week's picks").getParent()).performClick();
        start.settle();
        assertEquals(MsgListActivity.class, start.current().getClass());
    }

    /** A ban push: the dialog tells the user so, over the screen in front, and the user is signed out. */
    @Test
    public void aBanPushShowsItsDialogAndSignsTheUserOut() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":5,\"msg\":\"Your account is suspended\",\"ct\":1}");
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        app.sendBroadcast(intent);
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == privacy && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Your account is suspended", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        start.settle();
        // closing it leads to sign-in, and the server no longer knows the app as alice
        assertEquals(VipLoginActivity.class, start.current().getClass());
        assertTrue(ZhiyueApplication.getInstance().getModel().queryUser(ApiClient.CacheStrategy.REMOTE_ONLY, false, false).isAnonymous());
    }
}
