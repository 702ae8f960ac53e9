package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.UriSchemeProcessActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: from the launcher through SplashActivity to the main screen, against the server stand-in,
 * with the seed's columns and the first column's articles shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void startReachesMainScreenWithTheSeedColumns() throws Exception {
        AppStart start = AppStart.launch();
        assertEquals(MainFrameActivity.class, start.current().getClass());
        assertColumnsShown(start);
    }

    /** A second start reads the columns and posts that the first one cached, and shows them again. */
    @Test
    public void aSecondStartShowsTheColumnsAgain() throws Exception {
        AppStart start = AppStart.launch();
        start.restart();
        assertEquals(MainFrameActivity.class, start.current().getClass());
        assertColumnsShown(start);
    }

    /** An app whose settings place its columns in a fixed footer enters the fixed-navigation screen. */
    @Test
    public void anAppWithFixedNavigationEntersIt() throws Exception {
        AppStart start = AppStart.launch(store -> {
            ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", "1");
            for (ObjectNode column : store.all("columns")) {
                column.put("hpos", column.get("sort").asInt()).put("htext", column.get("name").asText());
            }
        });
        assertEquals(FixNavActivity.class, start.current().getClass());
        assertColumnsShown(start);
    }

    /** A zhiyue:// link from outside opens the app at the link's target, an article's page. */
    @Test
    public void aLinkOpensTheAppAtItsTarget() throws Exception {
        AppStart start = AppStart.launch();
        start.openNext(new Intent(Intent.ACTION_VIEW, Uri.parse("zhiyue://article?id=41"))
                .setClass(start.app, UriSchemeProcessActivity.class));
        assertEquals(TabloidArticleDetailActivity.class, start.current().getClass());
        assertEquals(StubServer.store().get("articles", "41").get("title").asText(),
                start.current().getIntent().getStringExtra("title"));
        // The link's own empty screen closed once it handed on: none is left under the article.
        assertTrue(start.opened.stream().noneMatch(screen -> screen.get() instanceof UriSchemeProcessActivity));
    }

    private static void assertColumnsShown(AppStart start) {
        List<String> texts = start.texts();
        for (ObjectNode column : StubServer.store().all("columns")) {
            String name = column.get("name").asText();
            assertTrue("column " + name + " not shown; shown: " + texts, texts.contains(name));
        }
        // the first column's feed is open: its articles show their titles
        List<ObjectNode> columns = StubServer.store().all("columns");
        columns.sort(Comparator.comparingInt(c -> c.path("sort").asInt()));
        String home = columns.get(0).get("id").asText();
        for (ObjectNode article : StubServer.store().where("articles", "clipId", home)) {
            String title = article.get("title").asText();
            assertTrue("article " + title + " not shown; shown: " + texts, texts.contains(title));
        }
    }
}
