/*
 * Runs the article edit flow under Robolectric. It opens an article with ArticleCommentTest's
 * helpers, picks "编辑文章" from the page's menu, checks that the editor is filled with the title and
 * body, replaces the body and posts. The result is checked twice: once in the stub server's copy
 * of article 41, and once in the atom carried by the screen shown after posting.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.admin.PostArticleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The author edits an article from its page's more-menu. */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so each test's JobStart run is ended before the
        // next test launches its own.
        JobStart.stop();
    }

    @Test
    public void theAuthorEditsTheTextAndTheServerAndThePageHoldIt() throws Exception {
        JobStart start = ArticleCommentTest.openArticle("Mill Street market opens on Saturday");
        ArticleCommentTest.menuItem(start, "编辑文章");
        // Every click is followed by settle() before current() is read, so the cast sees the
        // screen that the click opened.
        start.settle();
        PostArticleActivity editor = (PostArticleActivity) start.current();
        assertEquals("Mill Street market opens on Saturday",
                ((EditText) editor.findViewById(R.id.post_title)).getText().toString());
        EditText text = (EditText) editor.findViewById(R.id.post_content);
        assertEquals("Twenty stalls, fresh bread and a brass band from ten o'clock.", text.getText().toString());
        text.setText("Thirty stalls this week.");
        editor.findViewById(R.id.btn_post).performClick();
        start.settle();

        // The article keeps its picture, named by its tag in the text.
        assertEquals("Thirty stalls this week.[image=51]",
                StubServer.store().get("articles", "41").get("content").asText());
        // The screen shown after posting carries the edited article in its "atom" extra. Its text
        // has no image tag, while the server copy above keeps "[image=51]".
        CardMetaAtom reopened = (CardMetaAtom) start.current().getIntent().getSerializableExtra("atom");
        assertEquals("41", reopened.getArticleId());
        assertEquals("Thirty stalls this week.", reopened.getArticle().getContentText());
    }
}
