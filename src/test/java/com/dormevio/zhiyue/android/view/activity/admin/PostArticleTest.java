package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.imagepicker.activity.ImagePickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posting from the main screen's post button: text and an image from a file, uploaded in the background. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Opens the post screen from the main screen's post button, with a photo picked and the text typed. */
    private static PostArticleActivity compose(JobStart start) throws Exception {
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        PostArticleActivity post = (PostArticleActivity) start.current();
        // The album answers with a photo file.
        File photo = new File(post.getFilesDir(), "bake-sale.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getAbsolutePath());
        post.onActivityResult(199, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked));
        ((EditText) post.findViewById(R.id.post_title)).setText("Bake sale");
        ((EditText) post.findViewById(R.id.post_content)).setText("Cakes at the hall on Sunday");
        return post;
    }

    @Test
    public void aPostWithAPhotoUploadsInTheBackgroundAndReachesTheServer() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        compose(start).findViewById(R.id.btn_post).performClick();
        start.settle();

        List<ObjectNode> articles = StubServer.store().all("articles");
        assertEquals(before + 1, articles.size());
        ObjectNode posted = articles.get(before);
        assertEquals("Bake sale", posted.get("title").asText());
        assertTrue(posted.get("content").asText().startsWith("Cakes at the hall on Sunday"));
        assertEquals("31", posted.get("userId").asText());
        assertEquals(1, posted.get("imageIds").size());
        assertFalse(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
        // The app reads the new post back from the server and shows it.
        // The app then opens the new post, read back from the server by its id.
        CardMetaAtom opened = (CardMetaAtom) start.current().getIntent().getSerializableExtra("atom");
        assertEquals(posted.get("id").asText(), opened.getArticleId());
        assertEquals("Bake sale", opened.getArticle().getTitle());
    }

    @Test
    public void aPostWhosePhotoCannotUploadKeepsItsDraft() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        PostArticleActivity post = compose(start);
        // The photo is gone from the phone before the upload reads it.
        new File(post.getFilesDir(), "bake-sale.jpg").delete();
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        assertEquals(before, StubServer.store().all("articles").size());
        assertTrue(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
        // The app stops its upload service, which the phone destroys: no upload is left running.
        assertFalse(VideoDraftUploadService.isUploading());
    }
}
