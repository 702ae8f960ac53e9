/*
 * Robolectric tests of the main screen and the feeds it leads to, checked against the articles,
 * apps and logs in the StubServer store. Each test launches JobStart and opens screens by clicking
 * views found with clickableWithText, or through openNext with an Intent. After settling, it
 * compares start.texts() with the store. assertFeedOf and titlesShown turn the store's article
 * titles into the lists a screen is expected to show. Some tests change store records before or at
 * launch so a feed has something to filter on. The topic-row tests build a subject row by hand
 * with subjectRow, and tearDown stops JobStart after each test.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.region.SecondGoodsListActivity;
import com.dormevio.zhiyue.android.view.activity.region.SecondSearchActivity;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen: the column menu, and a column chosen there loads its own feed; the search, the
 * keyword, area and second-hand feeds, and the app square.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFeedsTest {

    /**
     * Each test launches its own JobStart, so it is stopped after each one.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** The shown view whose text is the given one, or the menu item that holds it. */
    static View clickableWithText(View view, String text) {
        // A view that is not shown is skipped along with everything under it, so a title on a
        // hidden page is not matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickableWithText(group.getChildAt(i), text);
                if (found != null) {
                    // A match is returned as it is when it has its own click listener or this
                    // group has none; otherwise the group is returned. For example, a label
                    // without a listener inside a clickable row gives back the row.
                    return found.hasOnClickListeners() || !view.hasOnClickListeners() ? found : view;
                }
            }
        }
        return null;
    }

    /**
     * For each article in the store, its title must be on screen exactly when its clipId equals
     * the column's; a title that is extra or missing fails with the shown texts in the message.
     */
    private static void assertFeedOf(JobStart start, String clipId) {
        List<String> texts = start.texts();
        for (ObjectNode article : StubServer.store().all("articles")) {
            String title = article.get("title").asText();
            boolean inColumn = clipId.equals(article.get("clipId").asText());
            assertEquals(title + " in the feed of " + clipId + "? shown: " + texts, inColumn, texts.contains(title));
        }
    }

    @Test
    public void choosingAColumnInTheMenuLoadsItsFeed() throws Exception {
        JobStart start = JobStart.launch();
        MainFrameActivity main = (MainFrameActivity) start.current();
        // After launch, the feed of column 21 is the one on screen.
        assertFeedOf(start, "21");

        // Neighbours is the menu entry for column 22, as the checks after the click expect.
        View item = clickableWithText(main.getWindow().getDecorView(), "Neighbours");
        assertTrue(item.hasOnClickListeners());
        item.performClick();
        start.settle();

        // The column changes inside the same MainFrameActivity, which must not be finishing.
        assertEquals(main, start.current());
        assertEquals("Neighbours", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
        assertFeedOf(start, "22");
        assertFalse(main.isFinishing());
    }

    @Test
    public void aColumnWithNoPostsShowsTheEmptyState() throws Exception {
        JobStart start = JobStart.launch();
        // Every article of column 22 is removed from the store first, so that column's feed comes
        // back empty and shows its empty-state text.
        for (ObjectNode article : StubServer.store().where("articles", "clipId", "22")) {
            StubServer.store().remove("articles", article.get("id").asText());
        }
        clickableWithText(start.current().getWindow().getDecorView(), "Neighbours").performClick();
        start.settle();

        assertTrue(start.texts().toString(), start.texts().contains("暂无内容"));
    }

    /** The texts shown of the store's articles, in the order they show. */
    private static List<String> titlesShown(JobStart start) {
        // Walks the shown texts in order and keeps each one that equals a store title, once only.
        // For example, texts A, x, B, A with titles A and B give A, B.
        List<String> titles = new ArrayList<>();
        for (String text : start.texts()) {
            for (ObjectNode article : StubServer.store().all("articles")) {
                if (text.equals(article.get("title").asText()) && !titles.contains(text)) {
                    titles.add(text);
                }
            }
        }
        return titles;
    }

    @Test
    public void theSearchShowsTheServersPageOfMatchingPostsWhoseLinksOpenThem() throws Exception {
        JobStart start = JobStart.launch();
        // The header search button opens the search screen, whose result is a page in a WebView.
        start.current().findViewById(R.id.btn_header_search).performClick();
        start.settle();
        ((EditText) start.current().findViewById(R.id.et_search)).setText("market");
        start.current().findViewById(R.id.tv_search).performClick();
        start.settle();

        WebView web = (WebView) start.current().findViewById(R.id.wv);
        String page;
        // The last URL the WebView loaded is fetched directly, so the test reads the HTML the
        // server returned.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page must hold the market post, which matches the query, and not the river one.
        assertTrue(page, page.contains("Mill Street market opens on Saturday"));
        assertFalse(page, page.contains("River path closed for repairs"));
        // The first href in the page is given to the WebView's client; true means the app handles
        // the link itself, which must open the article screen with that post's title.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        start.settle();
        assertEquals(TabloidArticleDetailActivity.class, start.current().getClass());
        assertEquals("Mill Street market opens on Saturday", start.current().getIntent().getStringExtra("title"));
    }

    @Test
    public void keywordAndAreaFeedsShowTheirOwnPosts() throws Exception {
        JobStart start = JobStart.launch();
        // Article 41 gets category 501 and article 42 gets area 601, so each feed below has
        // exactly one post to show.
        ObjectNode market = StubServer.store().get("articles", "41");
        market.putArray("categorys").addObject().put("categoryId", "501").put("name", "Markets").put("type", 0);
        StubServer.store().get("articles", "42").put("areaId", "601").put("areaName", "Mill Street");

        start.openNext(new Intent(start.current(), KeyWordFeedActivity.class).putExtra("clipId", "21")
                .putExtra("categoryId", "501").putExtra("name", "Markets").putExtra("type", "0"));
        // The keyword feed for category 501 in column 21 must show only the market post.
        assertEquals(Arrays.asList("Mill Street market opens on Saturday"), titlesShown(start));

        AreaKeyWordFeedActivity.start(start.current(), "601", "Mill Street");
        start.settle();
        assertEquals(Arrays.asList("River path closed for repairs"), titlesShown(start));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void postsWhoseTitleTagHasNoColourOrAnAlphaColourShowWithTheirTags() throws Exception {
        // At launch, article 41 gets a title tag without a colour and 42 gets one whose colour has
        // an alpha byte; both get category 501 so they share the keyword feed.
        JobStart start = JobStart.launch(store -> {
            store.get("articles", "41").putArray("titleTags").addObject().put("name", "Hot");
            store.get("articles", "42").putArray("titleTags").addObject().put("name", "New").put("color", "0xccff3300");
            for (String id : new String[]{"41", "42"}) {
                store.get("articles", id).putArray("categorys").addObject().put("categoryId", "501").put("name", "Markets");
            }
        });
        start.openNext(new Intent(start.current(), KeyWordFeedActivity.class).putExtra("clipId", "21")
                .putExtra("categoryId", "501").putExtra("name", "Markets").putExtra("type", "0"));
        // Both posts must show, in this order, with both tag names on screen.
        assertEquals(Arrays.asList("River path closed for repairs", "Mill Street market opens on Saturday"), titlesShown(start));
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("Hot", "New")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen: the list has room for its rows
    public void aSecondHandSearchShowsTheMatchingGoodsAndAnEmptyOneNothing() throws Exception {
        JobStart start = JobStart.launch();
        start.openNext(new Intent(start.current(), SecondSearchActivity.class).putExtra("clip_id", "23"));
        Activity search = start.current();
        EditText input = (EditText) search.findViewById(R.id.et_search);
        // Enter pressed on an empty box must leave the search screen in place.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        start.settle();
        assertEquals(search, start.current());

        input.setText("bicycle");
        // With text in the box, a key-down alone moves on to the goods list, which must show only
        // the bicycle post.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        start.settle();
        assertEquals(SecondGoodsListActivity.class, start.current().getClass());
        assertEquals(start.texts().toString(), Arrays.asList("Child's bicycle for sale"), titlesShown(start));
    }

    @Test
    public void aSecondHandItemOpensTheSecondHandPage() throws Exception {
        JobStart start = JobStart.launch();
        // The Second hand menu entry opens that column's list, whose bicycle row then opens the
        // second-hand article page.
        clickableWithText(start.current().getWindow().getDecorView(), "Second hand").performClick();
        start.settle();
        clickableWithText(start.current().getWindow().getDecorView(), "Child's bicycle for sale").performClick();
        start.settle();

        assertEquals(ArticleSecondHandActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Child's bicycle for sale"));
    }

    @Test
    public void anAppIsFoundInTheSquareBookmarkedAndOpened() throws Exception {
        JobStart start = JobStart.launch();
        start.openNext(new Intent(start.current(), AppSquareActivity.class));
        ((EditText) start.current().findViewById(R.id.app_id_input)).setText("Hilltop");
        // Looking up Hilltop must fetch the app shown as Hilltop Community.
        start.current().findViewById(R.id.get_info).performClick();
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Hilltop Community"));

        // The star marks the app and the header's right button saves it; the first bookmark must
        // then have id 2, and the app stays listed.
        start.current().findViewById(R.id.app_star).performClick();
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        BookmarkApps marks = ZhiyueApplication.getInstance().getModel().getPortalAppsManager().getBookmarkApps();
        assertEquals("2", marks.getItems().get(0).getId());
        assertTrue(start.texts().toString(), start.texts().contains("Hilltop Community"));

        // Clicking the bookmarked app switches the running app, so getAppId must become 2.
        clickableWithText(start.current().getWindow().getDecorView(), "Hilltop Community").performClick();
        start.settle();
        assertEquals("2", ZhiyueApplication.getInstance().getAppId());
    }

    /** A topic-bar post row (the server here sends no such post) as a feed's list makes it, shown on the screen. */
    private static View subjectRow(Activity screen) {
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The row is inflated with the content view's layout params but not attached; it is added
        // only after its holder is set.
        View row = screen.getLayoutInflater().inflate(R.layout.layout_item_list_subject, content, false);
        // The view holder goes into the row's tag, where the tests read it back.
        row.setTag(new MixFeedItemViewFactory(screen).createViewHolder(row, R.layout.layout_item_list_subject));
        content.addView(row);
        return row;
    }

    @Test
    public void aTopicPostRowLeavesTheEventBusWhenItsScreenCloses() throws Exception {
        JobStart start = JobStart.launch();
        start.openNext(new Intent(start.current(), KeyWordFeedActivity.class).putExtra("clipId", "21")
                .putExtra("categoryId", "501").putExtra("name", "Markets").putExtra("type", "0"));
        Activity feed = start.current();
        Object holder = subjectRow(feed).getTag();
        // Creating the holder registers it on the default EventBus, and finishing the screen must
        // unregister it.
        assertTrue(EventBus.getDefault().isRegistered(holder));

        feed.finish();
        start.settle();
        assertFalse(EventBus.getDefault().isRegistered(holder));
    }

    @Test
    public void topicPostRowsReportEveryPostTheyShow() throws Exception {
        JobStart start = JobStart.launch();
        // Posts 71 and 72 are each bound to a new row as subject posts with setCommitArticle set,
        // so both are due to be reported.
        for (String id : new String[]{"71", "72"}) {
            ArticleBvo article = new ArticleBvo();
            article.setId(id);
            article.setItemId(id);
            TopicListBean subject = new TopicListBean();
            subject.setArticleBvo(article);
            MixFeedItemBvo item = new MixFeedItemBvo();
            item.setType("subjectArticle");
            item.setSubject(subject);
            item.setCommitArticle(true);
            new MixFeedItemViewFactory(start.current()).bindItem(subjectRow(start.current()), item,
                    new GenericListController.ItemPosition(0, R.layout.layout_item_list_subject), null);
        }
        String sent = "";
        // Polls for up to 20 seconds of wall time. Each pass settles and rebuilds sent from every
        // userNewCommit log's event, until post 71 appears; the assert then needs both posts.
        for (long end = System.currentTimeMillis() + 20000; !sent.contains("\"itemId\":\"71\"") && System.currentTimeMillis() < end; ) {
            start.settle(); // the report goes out ten seconds after the first row shows
            sent = "";
            for (ObjectNode log : StubServer.store().where("logs", "call", "userNewCommit")) {
                sent += log.path("event").asText();
            }
        }
        assertTrue(sent, sent.contains("\"itemId\":\"71\"") && sent.contains("\"itemId\":\"72\""));
    }
}
