package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.imagepicker.activity.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void aPostWithAnImageReachesTheServer() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        PostArticleActivity post = (PostArticleActivity) start.current();

        // The album answers with a photo file.
        File photo = new File(post.getFilesDir(), "bake-sale.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9});
        }
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getAbsolutePath());
        post.onActivityResult(199, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked));

        int before = StubServer.store().all("articles").size();
        ((EditText) post.findViewById(R.id.post_title)).setText("Bake sale");
        ((EditText) post.findViewById(R.id.post_content)).setText("Cakes at the hall on Sunday");
        post.findViewById(R.id.btn_post).performClick();
        System.out.println("probe: service " + shadowOf(post.getApplication()).peekNextStartedService());
        start.settle();
        System.out.println("probe: after " + start.current() + " " + start.texts());
        List<ObjectNode> articles = StubServer.store().all("articles");
        System.out.println("probe: articles " + articles.get(articles.size() - 1));
        System.out.println("probe: drafts " + ZhiyueApplication.getInstance().getDraftService().getAllDrafts());
        assertEquals(before + 1, articles.size());
    }
}
