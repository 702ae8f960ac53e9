package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.ImagePickerLimitTest;
import com.dormevio.zhiyue.android.view.activity.article.VideoPlayer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.imagepicker.activity.ImagePickerActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Posting from the main screen's post button: text and images, or a video, from files, uploaded in the background. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleTest {
    /** The colours of the two photos picked (a 40x30 and a 30x40 one). */
    static final int[] PHOTOS = {0xCC3322, 0x2255CC};
    /** The colour of the video's first frame. */
    static final int FRAME = 0x22AA44;

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Opens the post screen from the main screen's post button, with two photos picked and the text typed. */
    private static PostArticleActivity compose(JobStart start) throws Exception {
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        PostArticleActivity post = (PostArticleActivity) start.current();
        // The album answers with two photo files.
        ArrayList<String> picked = new ArrayList<String>();
        for (int i = 0; i < PHOTOS.length; i++) {
            BufferedImage photo = new BufferedImage(40 - 10 * i, 30 + 10 * i, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = photo.createGraphics();
            g.setColor(new Color(PHOTOS[i]));
            g.fillRect(0, 0, photo.getWidth(), photo.getHeight());
            File file = new File(post.getFilesDir(), "bake-sale-" + i + ".jpg");
            ImageIO.write(photo, "jpg", file);
            picked.add(file.getAbsolutePath());
        }
        post.onActivityResult(199, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked));
        ((EditText) post.findViewById(R.id.post_title)).setText("Bake sale");
        ((EditText) post.findViewById(R.id.post_content)).setText("Cakes at the hall on Sunday");
        return post;
    }

    /** The picture is the picked photo as the app sends it (scaled down at most, re-encoded): its size and colour. */
    private static void assertIsPhoto(File picked, byte[] picture) throws Exception {
        BufferedImage expected = ImageIO.read(picked);
        BufferedImage actual = ImageIO.read(new ByteArrayInputStream(picture));
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        Color e = new Color(expected.getRGB(5, 5));
        Color a = new Color(actual.getRGB(5, 5));
        assertTrue(Math.abs(e.getRed() - a.getRed()) + Math.abs(e.getGreen() - a.getGreen())
                + Math.abs(e.getBlue() - a.getBlue()) < 12);
    }

    /** Adds, for each picture drawn under view, whether it is wider than tall. */
    private static void drawnShapes(View view, Set<Boolean> wide) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            wide.add(bitmap.getWidth() > bitmap.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            drawnShapes(((ViewGroup) view).getChildAt(i), wide);
        }
    }

    @Test
    public void aPostWithPhotosUploadsThemInTheBackgroundAndReachesTheServer() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        PostArticleActivity post = compose(start);
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        List<ObjectNode> articles = StubServer.store().all("articles");
        assertEquals(before + 1, articles.size());
        ObjectNode posted = articles.get(before);
        assertEquals("Bake sale", posted.get("title").asText());
        assertTrue(posted.get("content").asText().startsWith("Cakes at the hall on Sunday"));
        assertEquals("31", posted.get("userId").asText());
        // Both pictures' bytes are stored under the keys that the post names.
        assertEquals(2, posted.get("imageIds").size());
        for (int i = 0; i < PHOTOS.length; i++) {
            String key = posted.get("imageIds").get(i).asText();
            assertIsPhoto(new File(post.getFilesDir(), "bake-sale-" + i + ".jpg"),
                    StubServer.store().get("uploads", key).get("bytes").binaryValue());
        }
        assertFalse(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
        // The app reads the new post back from the server and shows it.
        // The app then opens the new post, read back from the server by its id.
        CardMetaAtom opened = (CardMetaAtom) start.current().getIntent().getSerializableExtra("atom");
        assertEquals(posted.get("id").asText(), opened.getArticleId());
        assertEquals("Bake sale", opened.getArticle().getTitle());
        // The article page shows both pictures: it loads them from the image host, which serves the picked photos.
        List<String> urls = opened.getArticle().getContent().getImageUrls();
        assertEquals(2, urls.size());
        for (int i = 0; i < PHOTOS.length; i++) {
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                assertIsPhoto(new File(post.getFilesDir(), "bake-sale-" + i + ".jpg"), in.readAllBytes());
            }
        }
        // On wifi the page loads them and swaps each in: the file that it shows under an image's tag is that photo.
        ConnectivityManager network = start.current().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WebView body = (WebView) start.current().findViewById(R.id.article_content_field);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        shadowOf(body).getWebViewClient().onPageFinished(body, "about:blank");
        Matcher swap = Pattern.compile("changeImageSrc\\('(\\w+)','file://([^']+)'\\)").matcher("");
        for (int i = 0; i < 20 && !swap.reset(String.valueOf(shadowOf(body).getLastLoadedUrl())).find(); i++) {
            Thread.sleep(100);
            start.settle();
        }
        List<String> tags = new ArrayList<String>();
        for (Matcher tag = Pattern.compile("real_src = \"(\\w+)\"").matcher(html); tag.find(); ) {
            tags.add(tag.group(1));
        }
        int shown = tags.indexOf(swap.group(1));
        assertTrue(tags + " " + swap.group(1), shown >= 0);
        assertIsPhoto(new File(post.getFilesDir(), "bake-sale-" + shown + ".jpg"), Files.readAllBytes(Paths.get(swap.group(2))));
        // A tap on a picture opens the viewer, which draws both photos: the wide one and the tall one.
        int link = html.indexOf("<a href='") + "<a href='".length();
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, html.substring(link, html.indexOf('\'', link)).trim());
        Set<Boolean> wide = new HashSet<Boolean>();
        for (int i = 0; i < 20 && wide.size() < 2; i++) {
            Thread.sleep(100);
            start.settle();
            drawnShapes(start.current().findViewById(R.id.pager_body), wide);
        }
        assertEquals(new HashSet<Boolean>(Arrays.asList(true, false)), wide);
        // Back in the column's feed, pulled down, the post's row draws its first photo (the wide one) in
        // place of the square loading picture.
        for (int i = 0; i < 2; i++) {
            start.current().finish();
            start.settle();
        }
        ((LoadMoreListView) ((ViewGroup) start.current().findViewById(R.id.main_content)).getChildAt(0)).setRefreshing();
        wide.clear();
        for (int i = 0; i < 20 && !wide.contains(true); i++) {
            Thread.sleep(100);
            start.settle();
            drawnShapes(feedRow(start.current().findViewById(R.id.main_content), "Bake sale").findViewById(R.id.ndmfi_riv_1), wide);
        }
        assertTrue(wide.contains(true));
    }

    /**
     * Opens the post screen from the main screen's post button, with the phone's video walk.mp4 (its
     * bytes, its first frame and length, and the bit rate given) picked from the album and the text typed.
     */
    private static PostArticleActivity composeVideo(JobStart start, byte[] video, String bitRate) throws Exception {
        Robolectric.setupContentProvider(ImagePickerLimitTest.Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        PostArticleActivity post = (PostArticleActivity) start.current();
        File walk = new File(post.getFilesDir(), "walk.mp4");
        Files.write(walk.toPath(), video);
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000 | FRAME);
        ShadowMediaMetadataRetriever.addFrame(walk.getPath(), 0, frame);
        ShadowMediaMetadataRetriever.addMetadata(walk.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(walk.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, bitRate);
        // The add cell, then "from the album": the album offers the video beside the photos; it is picked.
        GridView grid = (GridView) post.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        start.settle();
        ImagePickerActivity album = (ImagePickerActivity) start.current();
        album.onMediaCheck(null, 0);
        // A photo beside the video is refused: a post sends its video alone.
        album.onMediaCheck(null, 1);
        assertEquals("只能选择一种类型", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            start.current().findViewById(R.id.tv_actionBar_complete).performClick();
            start.settle();
        }
        // The grid holds the video and its add cell, which takes nothing more.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        assertEquals("视频数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) post.findViewById(R.id.post_title)).setText("Evening walk");
        ((EditText) post.findViewById(R.id.post_content)).setText("Along the river at dusk");
        return post;
    }

    @Test
    public void aVideoPickedFromTheAlbumIsUploadedAndTheArticlePageShowsIt() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        byte[] video = new byte[300 * 1024];
        new Random(7).nextBytes(video);
        // Its bit rate (4 Mbit/s) is more than a post takes: the video is transcoded before it is sent.
        PostArticleActivity post = composeVideo(start, video, "4000000");
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        List<ObjectNode> articles = StubServer.store().all("articles");
        assertEquals(before + 1, articles.size());
        assertEquals("Evening walk", articles.get(before).get("title").asText());
        // The article page opens; it shows the video's cover (its first frame) with a play button that
        // plays the video from the storage: the bytes picked.
        CardMetaAtom opened = (CardMetaAtom) start.current().getIntent().getSerializableExtra("atom");
        assertEquals(articles.get(before).get("id").asText(), opened.getArticleId());
        WebView body = (WebView) start.current().findViewById(R.id.article_content_field);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        Matcher play = Pattern.compile("video_play\\.start\\('([^']+)'\\)\">\\s*<img src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, play.find() && html.contains("vjs-big-play-button"));
        try (InputStream in = new URL(play.group(1)).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
        try (InputStream in = new URL(play.group(2)).openStream()) {
            Color cover = new Color(ImageIO.read(in).getRGB(5, 5));
            Color expected = new Color(FRAME);
            assertTrue(cover.toString(), Math.abs(cover.getRed() - expected.getRed()) + Math.abs(cover.getGreen()
                    - expected.getGreen()) + Math.abs(cover.getBlue() - expected.getBlue()) < 12);
        }
        // The page gets its video_play bridge while it loads; its play button opens the player on the video.
        WebChromeClient chrome = shadowOf(body).getWebChromeClient();
        chrome.onProgressChanged(body, 50);
        assertTrue(shadowOf(body).getLastLoadedUrl().contains("b.video_play=o"));
        String call = "MyApp:{\"method\":\"start\",\"types\":[\"string\"],\"args\":[\"" + play.group(1) + "\"]}";
        assertTrue(chrome.onJsPrompt(body, "", call, "", new JsPromptResult(result -> { })));
        start.settle();
        assertEquals(VideoPlayer.class, start.current().getClass());
        assertEquals(play.group(1), start.current().getIntent().getStringExtra(VideoPlayer.EXTRA_URL));
    }

    @Test
    public void aPostWhoseVideoIsGoneEndsInTheFailureNoticeAndKeepsItsDraft() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        PostArticleActivity post = composeVideo(start, new byte[64 * 1024], "1000000");
        // The video is gone from the phone before the upload reads it: the upload finds no file.
        new File(post.getFilesDir(), "walk.mp4").delete();
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        assertEquals(before, StubServer.store().all("articles").size());
        assertTrue(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
        assertTrue(start.texts().toString(), start.texts().contains("发送失败，请点击重新发送..."));
    }

    /** The feed row (a list's child) under view that is titled title, or null. */
    private static View feedRow(View view, String title) {
        View text = view.findViewById(R.id.ndmfi_tv_title);
        if (view.getParent() instanceof AbsListView && text instanceof TextView
                && title.equals(((TextView) text).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = feedRow(((ViewGroup) view).getChildAt(i), title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aPostWhosePhotoCannotUploadKeepsItsDraft() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        int before = StubServer.store().all("articles").size();
        PostArticleActivity post = compose(start);
        // The photo is gone from the phone before the upload reads it.
        new File(post.getFilesDir(), "bake-sale-0.jpg").delete();
        post.findViewById(R.id.btn_post).performClick();
        start.settle();

        assertEquals(before, StubServer.store().all("articles").size());
        assertTrue(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
        // The app stops its upload service, which the phone destroys: no upload is left running.
        assertFalse(VideoDraftUploadService.isUploading());
    }

    @Test
    public void anAtInThePostTextPicksSomeoneFoundBySearch() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        EditText content = (EditText) start.current().findViewById(R.id.post_content);
        content.setText("Thanks ");
        content.setSelection(content.length());
        content.append("@");
        start.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_arul_search).performClick();
        start.settle();
        Dialog search = ShadowDialog.getLatestDialog();
        EditText query = (EditText) search.findViewById(R.id.et_aus_search_in);
        query.setText("bo");
        start.settle();
        assertTrue(JobStart.texts(search.getWindow().getDecorView()).contains("bob"));
        // A new search that finds nobody empties the list.
        query.setText("zzz");
        start.settle();
        assertFalse(JobStart.texts(search.getWindow().getDecorView()).contains("bob"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty).getVisibility());

        query.setText("bo");
        start.settle();
        search.findViewById(R.id.ial_root).performClick();
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("Thanks @bob"));
    }
}
