package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push messages: what the push SDK hands the app's receiver becomes a notice, and tapping it opens the push's screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Hands message to the receiver as the JPush SDK does and waits for the notice it posts. */
    static Notification receive(String message) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        new JPushBroadcastReceiver().onReceive(app, intent);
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
}
