/*
 * Drives the app's other posting screens end to end under Robolectric. Each test launches the app
 * through JobStart, signs alice in and reaches a posting screen. It gets there by tapping through
 * the main screen, or directly through PublishLauncher, SubjectPostActivity or DraftIntentFactory.
 * The test then hands the screen a photo as the image picker would, fills the fields and taps
 * publish. It calls settle after each step so queued work can finish, and most tests end by
 * reading what the StubServer's store received. The helpers photo, withText and lastArticle are
 * shared by all the tests, and tearDown stops the run after each one.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;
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
import org.robolectric.shadows.ShadowDialog;

/** The other ways to post: second-hand screens, the editor's publish screen, the contact editor and the drafts box. */
@RunWith(RobolectricTestRunner.class)
public class PostingScreensTest {

    /**
     * Runs after every test, even one whose assertion failed, so each JobStart launch is paired
     * with a stop.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** What the album answers with one photo; the screens' pickers ask under request code 1. */
    private static Intent photo(Activity screen, String name) throws Exception {
        // The file lives in the screen's own files directory, so each test writes its own copy
        // under the given name.
        File photo = new File(screen.getFilesDir(), name);
        // A real 40 by 30 JPEG is written so the screens decode an actual image; the drafts test
        // later checks that the drawable's width is 40.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getAbsolutePath());
        // The result Intent carries only the selected-paths extra, with no action or data, which
        // is all the pickers' result handling reads here.
        return new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked);
    }

    /** The shown view with the text, or its nearest parent that takes clicks. */
    private static View withText(View view, String text) {
        // The match needs the whole text, exactly, on a view that is shown, so hidden copies such
        // as those in inactive tabs are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    // The search is depth-first in child order, and the first match wins. On the
                    // way back up, a match with no click listener is replaced by the first
                    // ancestor that has one. For example, a label TextView inside a clickable row
                    // comes back as the row, while a label that takes clicks itself is kept.
                    return found.hasOnClickListeners() || !view.hasOnClickListeners() ? found : view;
                }
            }
        }
        // Null means no shown view carries exactly this text; callers use the result without
        // checking for null.
        return null;
    }

    /**
     * Takes the last entry of the store's articles list as the newest post, so it throws when the
     * list is empty.
     */
    private static ObjectNode lastArticle() {
        List<ObjectNode> articles = StubServer.store().all("articles");
        return articles.get(articles.size() - 1);
    }

    @Test
    public void theSecondHandColumnPostsThroughTheSecondHandScreen() throws Exception {
        // The account with this phone and password is user 31 in the store, which is what the
        // contact and drafts checks below look up.
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Taps the column's label on the main screen, then the header's right button inside that
        // column opens its posting screen.
        withText(start.current().getWindow().getDecorView(), "Second hand").performClick();
        start.settle();
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();

        SecondHandTougaoActivity screen = (SecondHandTougaoActivity) start.current();
        // The first fragment of the second-hand screen is its sale form, whose fields are filled
        // directly below.
        SecondHandSaleTougaoFragment sale = (SecondHandSaleTougaoFragment) screen.fragments.get(0);
        // The picker's answer goes to the activity under request code 1, as if the album had
        // returned one photo.
        screen.onActivityResult(1, Activity.RESULT_OK, photo(screen, "pram.jpg"));
        sale.titleEdit.setText("Pram");
        sale.descEdit.setText("Folding pram, grey");
        sale.saveButton.performClick();
        start.settle();

        ObjectNode posted = lastArticle();
        assertEquals("Pram", posted.get("title").asText());
        // Column 23 is the same column id that openSale's draft carries, and it is where this
        // screen posts.
        assertEquals("23", posted.get("clipId").asText());
        assertEquals(1, posted.get("imageIds").size());
        // The reward notice closes itself, and the screen with it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSaleGoesOutWithItsCategoryAndTheContactKeepsItsPhoneApart() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Opens the sale screen through PublishLauncher rather than by tapping through the column.
        SecondHandSaleTougaoActivity sale = openSale(start);

        // The contact editor: the typed phone comes back as the phone, the address stays the user's.
        sale.findViewById(R.id.ll_shstg_contact).performClick();
        start.settle();
        TougaoContactEditActivity editor = (TougaoContactEditActivity) start.current();
        editor.telEdit.setText("13912345678");
        editor.findViewById(R.id.btn_header_right).performClick();
        start.settle();
        // Confirming in the contact editor closes it and returns to the same sale screen instance.
        assertEquals(sale, start.current());
        assertEquals("13912345678", sale.tel);
        // Only the phone was typed, so the address keeps the user's stored value.
        assertEquals("Old Town", sale.address);

        pickFirstCategory(start, sale);
        assertEquals("Bikes and toys", sale.sortView.getText().toString());

        // The sale screen receives the photo itself, under the same request code 1 as the other
        // pickers.
        sale.onActivityResult(1, Activity.RESULT_OK, photo(sale, "bike.jpg"));
        sale.titleEdit.setText("Child bike");
        sale.contentEdit.setText("Red, 12 inch");
        // Sets the price through the listener directly instead of opening the price picker's UI.
        new SalePriceListener(sale).onPriceSelected(25);
        sale.publishButton.performClick();
        start.settle();

        ObjectNode posted = lastArticle();
        assertEquals("Child bike", posted.get("title").asText());
        // Type 193 is the category reached by taking the first entry of both category lists, the
        // one whose label was checked above.
        assertEquals("193", posted.get("typeId").asText());
        assertEquals("25", posted.get("price").asText());
        assertEquals(1, posted.get("imageIds").size());
        // The typed phone is written back to user 31's record as contactPhone, apart from the
        // article.
        assertEquals("13912345678", StubServer.store().get("users", "31").get("contactPhone").asText());
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that takes no clicks. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and the point 0,0. Because they go through
        // dispatchTouchEvent, a view that takes no clicks or is disabled ignores them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aSaleTappedWhileOfflineGoesOutWhenTappedAgainOnline() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        SecondHandSaleTougaoActivity sale = openSale(start);
        pickFirstCategory(start, sale);
        sale.onActivityResult(1, Activity.RESULT_OK, photo(sale, "lamp.jpg"));
        sale.titleEdit.setText("Desk lamp");
        sale.contentEdit.setText("Brass, works");
        new SalePriceListener(sale).onPriceSelected(10);

        // Offline the tap sends nothing; back online, the next tap sends the sale.
        int before = StubServer.store().all("articles").size();
        // The current network info is kept so it can be restored after the offline tap.
        ConnectivityManager network = sale.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is what the screen sees as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(sale.publishButton);
        start.settle();
        // The count taken before the tap is unchanged, so the offline tap stored no article.
        assertEquals(before, StubServer.store().all("articles").size());
        shadowOf(network).setActiveNetworkInfo(online);
        // The same button is tapped again after the connection is restored, which shows the first
        // tap did not leave it unusable.
        tap(sale.publishButton);
        start.settle();
        assertEquals("Desk lamp", lastArticle().get("title").asText());
    }

    /** Opens the sale screen as the main screen does once the user is signed in. */
    private static SecondHandSaleTougaoActivity openSale(JobStart start) throws Exception {
        // Starts the sale screen for a result under request code 24, with a fresh draft built from
        // the current time.
        PublishLauncher.startSecondHandSaleForResult(start.current(),
                new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "23", 0, "20001"), 24);
        start.settle();
        return (SecondHandSaleTougaoActivity) start.current();
    }

    /** The category: a top-level one, then one of its own. */
    private static void pickFirstCategory(JobStart start, SecondHandSaleTougaoActivity sale) throws Exception {
        // Tapping the category text opens the category popup.
        sale.sortView.performClick();
        start.settle();
        // The popup is held in a private field of the screen, so it is read by reflection to reach
        // its two lists.
        View picker = ((DistrictPickerPopup) field(sale, "sortPopup")).getContentView();
        ((ListView) picker.findViewById(R.id.lv_district_first)).getChildAt(0).performClick();
        // The second list is only clicked after settling, once picking in the first list has
        // filled it.
        start.settle();
        ((ListView) picker.findViewById(R.id.lv_district_second)).getChildAt(0).performClick();
        start.settle();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theEditorPublishesIntoTheColumnPicked() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // An empty ArticleDraft opens the editor's publish screen with nothing prefilled.
        PublishLauncher.startArticlePublish(start.current(), new ArticleDraft());
        start.settle();
        PublishActivity publish = (PublishActivity) start.current();

        ((Spinner) publish.findViewById(R.id.post_clip)).setSelection(2);
        // The spinner is set to its third entry above, which the assertion below expects to be
        // column 22.
        publish.onActivityResult(1, Activity.RESULT_OK, photo(publish, "choir.jpg"));
        ((EditText) publish.findViewById(R.id.post_title)).setText("Choir practice");
        ((EditText) publish.findViewById(R.id.post_content)).setText("Tuesdays at eight");
        // The publish screen sends from its header's right button rather than from a bottom post
        // button.
        publish.findViewById(R.id.btn_header_right_0).performClick();
        start.settle();

        ObjectNode posted = lastArticle();
        assertEquals("Choir practice", posted.get("title").asText());
        assertEquals("22", posted.get("clipId").asText());
        assertEquals(1, posted.get("imageIds").size());
    }

    @Test
    public void aPostThatFailsIsKeptListedInTheDraftsBoxAndSentFromThere() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.current().findViewById(R.id.ll_header_right_0).performClick();
        start.settle();
        PostArticleActivity post = (PostArticleActivity) start.current();
        // This screen's picker answers under request code 199, not the code 1 that the other
        // screens use.
        post.onActivityResult(199, Activity.RESULT_OK, photo(post, "cat.jpg"));
        ((EditText) post.findViewById(R.id.post_title)).setText("Lost cat");
        ((EditText) post.findViewById(R.id.post_content)).setText("Grey cat near the mill");
        // The column is closed while the post goes out: the server refuses it.
        ObjectNode column = StubServer.store().remove("columns", "21");
        // The column is missing from the store at this moment, so the server refuses the post.
        post.findViewById(R.id.btn_post).performClick();
        start.settle();
        // The column is restored straight after, so the later send from the drafts box can
        // succeed.
        StubServer.store().add("columns", column);
        assertFalse(StubServer.store().all("articles").stream().anyMatch(a -> a.get("title").asText().equals("Lost cat")));

        // The failure's notice opens the drafts box.
        android.app.Notification notice = org.robolectric.Shadows.shadowOf((android.app.NotificationManager) start.current()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // Replays the Intent saved in the failure notification's PendingIntent, just as tapping
        // the notice would.
        start.current().startActivity(org.robolectric.Shadows.shadowOf(notice.contentIntent).getSavedIntent());
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Lost cat"));
        View row = withText(start.current().getWindow().getDecorView(), "Lost cat");
        // The row's parent is used as the ListView, so this relies on withText returning the
        // list's direct child row.
        ListView drafts = (ListView) row.getParent();
        // performItemClick with the row's own position triggers the list's item listener, which
        // reopens the draft.
        drafts.performItemClick(row, drafts.getPositionForView(row), 0);
        start.settle();

        PostArticleActivity again = (PostArticleActivity) start.current();
        assertEquals("Grey cat near the mill", ((EditText) again.findViewById(R.id.post_content)).getText().toString());
        // The photo comes back: the post screen's image grid draws it (40 by 30) in its first cell.
        View screen = again.getWindow().getDecorView();
        // Measures and lays out the window at 1080 by 1920. Without a layout pass the GridView
        // makes no child cells, and getChildAt(0) would be null.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        start.settle();
        Drawable shown = ((ImageView) ((GridView) again.findViewById(R.id.grid_post_img)).getChildAt(0)).getDrawable();
        // A missing drawable maps to width 0, so the assertion fails with a number rather than a
        // NullPointerException.
        assertEquals(40, shown == null ? 0 : shown.getIntrinsicWidth());
        again.findViewById(R.id.btn_post).performClick();
        start.settle();

        ObjectNode posted = lastArticle();
        assertEquals("Lost cat", posted.get("title").asText());
        assertEquals("21", posted.get("clipId").asText());
        assertEquals(1, posted.get("imageIds").size());
        // Once the post is sent, user 31 no longer has a kept draft for column 21.
        assertFalse(new ClipDraftStore(ZhiyueApplication.getInstance(), "31").has("21"));
    }

    @Test
    public void aTougaoKeptOpenFromTheLeavingDialogStillShowsItsPhoto() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Opens the tougao screen for column 22 with a fresh draft.
        PublishLauncher.startTougao(start.current(), new TougaoDraft(System.currentTimeMillis(), "", 0, "22", "20001", null));
        start.settle();
        TougaoActivity tougao = (TougaoActivity) start.current();
        tougao.onActivityResult(1, Activity.RESULT_OK, photo(tougao, "porch.jpg"));
        ((EditText) tougao.findViewById(R.id.post_title)).setText("Porch sale");
        // Lays out the window so the image grid builds its first cell, which holds the picked
        // photo.
        View screen = tougao.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        start.settle();
        ImageView cell = (ImageView) ((GridView) tougao.findViewById(R.id.grid_post_img)).getChildAt(0);
        Drawable photo = cell.getDrawable();
        assertNotNull(photo);
        // Leaving asks what to do with the post: the user cancels and goes on writing.
        tougao.finish();
        start.settle();
        // Calling finish() here leaves the screen up and shows a dialog listing choices; the
        // cancel entry is found by its label.
        View cancel = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        ((ListView) cancel.getParent()).performItemClick(cancel, ((ListView) cancel.getParent()).getPositionForView(cancel), 0);
        start.settle();

        assertEquals(tougao, start.current());
        // The very same Drawable object is still shown, so cancelling did not reload or redraw the
        // grid's image.
        assertSame(photo, cell.getDrawable());
    }

    @Test
    public void aTougaoKeptOnLeavingIsReopenedFromTheDraftsBoxAndSentIntoItsColumn() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        PublishLauncher.startTougao(start.current(), new TougaoDraft(System.currentTimeMillis(), "", 0, "22", "20001", null));
        start.settle();
        ((EditText) start.current().findViewById(R.id.post_title)).setText("Book swap");
        ((EditText) start.current().findViewById(R.id.post_content)).setText("Library porch, Friday");
        // Leaving asks what to do with the text: it is kept.
        start.current().finish();
        start.settle();
        // The keep-as-draft entry is found by its label, and clicking it stores the title and text
        // as a draft.
        View keep = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "存草稿");
        ((ListView) keep.getParent()).performItemClick(keep, ((ListView) keep.getParent()).getPositionForView(keep), 0);
        start.settle();

        // Opens the drafts box directly.
        DraftIntentFactory.start(start.current());
        start.settle();
        // The draft's row is found by its content text rather than by its title.
        View row = withText(start.current().getWindow().getDecorView(), "Library porch, Friday");
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).getPositionForView(row), 0);
        start.settle();
        TougaoActivity again = (TougaoActivity) start.current();
        assertEquals("Book swap", ((EditText) again.findViewById(R.id.post_title)).getText().toString());
        // The tougao screen publishes from its header's right button.
        again.findViewById(R.id.btn_header_right_0).performClick();
        start.settle();

        ObjectNode posted = lastArticle();
        assertEquals("Book swap", posted.get("title").asText());
        // The post goes into column 22, the column its kept draft was opened for.
        assertEquals("22", posted.get("clipId").asText());
        // The text that was kept is no longer shown on the screen that publishing returns to.
        assertFalse(start.texts().contains("Library porch, Friday"));
    }

    @Test
    public void aTopicPostGoesOnWithTheDraftItIsGiven() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // The draft is built for column 21 and given a title and text, and then passed to the
        // topic post screen as JSON.
        TougaoDraft kept = new TougaoDraft(System.currentTimeMillis(), "", 0, "21", "20004", null);
        kept.setTitle("Street fair");
        kept.setPostText("Stalls from noon");
        SubjectPostActivity.startForResult(start.current(), null, null, "21", true, 300, true,
                JsonSerializer.toJson(kept), true, "20004", "", null);
        start.settle();

        // The topic entry ends on the common post screen, which is filled from the passed draft.
        PostArticleActivity post = (PostArticleActivity) start.current();
        assertEquals("Street fair", ((EditText) post.findViewById(R.id.post_title)).getText().toString());
        assertEquals("Stalls from noon", ((EditText) post.findViewById(R.id.post_content)).getText().toString());
        // Besides the texts, the anonymity switch comes up on.
        assertTrue(post.anonymitySwitch.isOpened());
    }
}
