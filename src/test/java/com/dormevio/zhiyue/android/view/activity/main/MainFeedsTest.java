package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: the column menu, and a column chosen there loads its own feed. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedsTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** The shown view whose text is the given one, or the menu item that holds it. */
    static View clickableWithText(View view, String text) {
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
                    return found.hasOnClickListeners() || !view.hasOnClickListeners() ? found : view;
                }
            }
        }
        return null;
    }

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
        assertFeedOf(start, "21");

        View item = clickableWithText(main.getWindow().getDecorView(), "Neighbours");
        assertTrue(item.hasOnClickListeners());
        item.performClick();
        start.settle();

        assertEquals(main, start.current());
        assertEquals("Neighbours", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
        assertFeedOf(start, "22");
        assertFalse(main.isFinishing());
    }

    @Test
    public void aColumnWithNoPostsShowsTheEmptyState() throws Exception {
        JobStart start = JobStart.launch();
        for (ObjectNode article : StubServer.store().where("articles", "clipId", "22")) {
            StubServer.store().remove("articles", article.get("id").asText());
        }
        clickableWithText(start.current().getWindow().getDecorView(), "Neighbours").performClick();
        start.settle();

        assertTrue(start.texts().toString(), start.texts().contains("暂无内容"));
    }
}
