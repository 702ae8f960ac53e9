/*
 * Tests a question in a help column. Inside the launch callback, a column of type 38 is seeded and
 * article 45 is moved into it through clipId. The signed-in user then taps through the column and
 * the question card to ArticleQuestionAnswersActivity. From there the test picks "回答" in the menu
 * dialog, types an answer and sends it. The answer is checked both in the stub server's stored
 * comments and as the last row of the page's comment list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A question of a help column, from its feed card: the question page and an answer to it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswersTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /**
     * Finds the view showing the text, then climbs to the nearest ancestor with a click listener
     * and clicks it. This is needed because a row often handles the click while the text sits in a
     * child view.
     */
    static void click(View root, String text) {
        View view = ArticleCommentTest.withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void aQuestionCardOpensTheQuestionPageAndAnAnswerReachesTheServer() throws Exception {
        // A help column (type 38) holds alice's question.
        JobStart start = JobStart.launch(store -> {
            // Seeded before sign-in, so the column already exists when the signed-in screens first
            // load.
            store.add("columns", new ObjectMapper().createObjectNode().put("id", "26").put("name", "Ask the neighbours")
                    .put("type", 38).put("showType", 0).put("sort", 5).put("contrib", 1).put("editable", 1).put("sub", 0));
            store.get("articles", "45").put("clipId", "26");
        }).signIn("13800000002", "bob123");
        // The window's decor view is used as the root, so the text is searched across the whole
        // screen.
        click(start.current().getWindow().getDecorView(), "Ask the neighbours");
        start.settle();
        click(start.current().getWindow().getDecorView(), "Who wants to join a reading group?");
        start.settle();
        // The question page also has to show the existing answer and its author, which ties the
        // page to article 45's data.
        assertEquals(ArticleQuestionAnswersActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().containsAll(
                Arrays.asList("We would meet on Thursdays in the library.", "carol", "Count me in.")));

        // 回答 in the page's option menu opens the input.
        start.current().findViewById(R.id.header_more).performClick();
        start.settle();
        // The menu opens as a dialog, not as part of the activity's view tree, so its item is
        // searched in the latest dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回答");
        start.settle();
        ((TextView) start.current().findViewById(R.id.text)).setText("I would come on Thursdays");
        start.current().findViewById(R.id.aqa_send).performClick();
        start.settle();
        // User 32 is the account signed in above, so the stored comment must belong to it and to
        // article 45.
        ObjectNode answer = ArticleCommentTest.lastComment();
        assertEquals("45", answer.get("articleId").asText());
        assertEquals("32", answer.get("userId").asText());
        assertEquals("I would come on Thursdays", answer.get("text").asText());
        ArticleQuestionAnswersActivity page = (ArticleQuestionAnswersActivity) start.current();
        // The page's own list must end with the new answer, so the page shows it without being
        // opened again.
        assertEquals("I would come on Thursdays", page.commentList.getItem(page.commentList.getCount() - 1).getText());
    }
}
