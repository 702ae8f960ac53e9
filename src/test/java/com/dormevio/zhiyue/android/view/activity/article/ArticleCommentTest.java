package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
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

/** Reading an article from a card of the main feed, and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCardOpensItsArticleAndACommentReachesTheServer() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        withText(start.current().getWindow().getDecorView(), "River path closed for repairs").performClick();
        start.settle();
        assertEquals(ArticleForumActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("bob"));

        // A blank comment is not sent.
        int before = StubServer.store().all("comments").size();
        TextView input = (TextView) start.current().findViewById(R.id.comment_edit_text);
        View send = start.current().findViewById(R.id.btn_comment_send);
        send.performClick();
        start.settle();
        assertEquals(before, StubServer.store().all("comments").size());

        input.setText("Thanks for the warning");
        send.performClick();
        start.settle();
        List<ObjectNode> comments = StubServer.store().all("comments");
        assertEquals(before + 1, comments.size());
        ObjectNode comment = comments.get(before);
        assertEquals("42", comment.get("articleId").asText());
        assertEquals("31", comment.get("userId").asText());
        assertEquals("Thanks for the warning", comment.get("text").asText());
        assertEquals("", input.getText().toString());
    }
}
