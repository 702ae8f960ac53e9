/*
 * Tests the article page reached from a main-feed card, and the ways of commenting on it, under
 * Robolectric. openArticle launches the app, optionally after changing the StubServer store, signs
 * alice in and clicks the feed row that holds the given title. commentTexts, lastComment and
 * menuItem then read the comment adapter, the newest stored comment and the more-menu dialog. Most
 * tests check records the page wrote into the store's comments, marks, uploads or articles, or
 * which screen the page started. The WebView checks call the shadow's WebViewClient directly with
 * chosen URLs. The comments page and the mention search are opened on their own with openNext.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.server.Store;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.view.activity.AtUserSearchActivity;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.imagepicker.activity.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

/** Reading an article from a card of the main feed, and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    /**
     * Runs after every test, so each launch is stopped even when an assertion failed.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    /**
     * Returns the first TextView in depth-first child order whose whole text matches, whether
     * shown or not, and null if none does.
     */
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

    /** Signs alice in and opens the article of the feed card with this title. */
    static JobStart openArticle(String title) throws Exception {
        // Passes a prepare step that leaves the store as it is.
        return openArticle(title, store -> { });
    }

    /** As openArticle(title), with the server's store changed first. */
    static JobStart openArticle(String title, Consumer<Store> prepare) throws Exception {
        // The prepare step changes the store before the app is launched, so the feed and article
        // already reflect it.
        JobStart start = JobStart.launch(prepare).signIn("13800000001", "alice123");
        // A tap on the title reaches its feed row.
        View row = withText(start.current().getWindow().getDecorView(), title);
        // Climbs from the title to its first ancestor with a click listener. A title that is not
        // found leaves row null, and this line then throws.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        start.settle();
        // Checks that the tap reached the article page itself before any test goes on.
        assertEquals(ArticleForumActivity.class, start.current().getClass());
        return start;
    }

    static ListView commentList(Activity page) {
        // The page's list sits inside a pull-to-refresh wrapper, and the inner ListView holds the
        // adapter.
        return ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
    }

    static List<String> commentTexts(Activity page) {
        List<String> texts = new ArrayList<>();
        ListView list = commentList(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter can hold items other than comments, so only ArticleComment items are
            // read. This keeps the header and other rows out of the texts.
            if (list.getAdapter().getItem(i) instanceof ArticleComment) {
                texts.add(((ArticleComment) list.getAdapter().getItem(i)).getText());
            }
        }
        return texts;
    }

    static ObjectNode lastComment() {
        List<ObjectNode> comments = StubServer.store().all("comments");
        // Takes the last entry of the store's comments as the newest one, so it throws when there
        // are none.
        return comments.get(comments.size() - 1);
    }

    /** Opens the page's more-menu and taps the item with this label. */
    static void menuItem(JobStart start, String label) {
        start.current().findViewById(R.id.header_more).performClick();
        start.settle();
        // The menu's items are looked up in the latest dialog shown, which is the one the more
        // button just opened.
        View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // A label climbs to its first ancestor that takes clicks, as a finger tap on it would.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCardOpensItsArticleAndACommentReachesTheServer() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        assertTrue(start.texts().toString(), start.texts().contains("bob"));
        assertTrue(commentList(start.current()).getHeight() > 0);
        // The footer must take less than a quarter of the window's height, which is less than 160
        // dp of the 640 dp here.
        assertTrue(start.current().findViewById(R.id.footer).getHeight() * 4 < start.current().getWindow().getDecorView().getHeight());
        // The river article starts with exactly one stored comment.
        assertEquals("[Finally, the holes were dangerous.]", commentTexts(start.current()).toString());

        // A blank comment is not sent.
        int before = StubServer.store().all("comments").size();
        TextView input = (TextView) start.current().findViewById(R.id.comment_edit_text);
        View send = start.current().findViewById(R.id.btn_comment_send);
        // Sends while the input is still empty.
        send.performClick();
        start.settle();
        assertEquals(before, StubServer.store().all("comments").size());

        input.setText("Thanks for the warning");
        send.performClick();
        start.settle();
        List<ObjectNode> comments = StubServer.store().all("comments");
        assertEquals(before + 1, comments.size());
        // The new comment is read at index before, the position just past the earlier ones.
        ObjectNode comment = comments.get(before);
        // Article 42 is the river article opened above, and user 31 is alice.
        assertEquals("42", comment.get("articleId").asText());
        assertEquals("31", comment.get("userId").asText());
        assertEquals("Thanks for the warning", comment.get("text").asText());
        // A comment that was sent empties the input.
        assertEquals("", input.getText().toString());
        assertTrue(commentTexts(start.current()).contains("Thanks for the warning"));
    }

    /** An agreed comment keeps its agree when its row is shown again (scrolled away and back). */
    @Test
    public void anAgreedCommentKeepsItsCountWhenItsRowIsShownAgain() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        ListView list = commentList(start.current());
        // The first comment sits right after the list's header views, so its adapter position
        // equals the header count.
        int position = list.getHeaderViewsCount();
        assertEquals("Finally, the holes were dangerous.", ((ArticleComment) list.getAdapter().getItem(position)).getText());
        // getView with a null convertView builds a fresh row, as the list does for a row scrolled
        // back into view.
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_comment_agree).performClick();
        start.settle();
        // The like is stored as a mark keyed by user 31 and comment 63.
        assertNotNull(StubServer.store().get("marks", "likeComment:31:63"));
        // A second fresh row must read the agree count and selection back from the data rather
        // than from the first row.
        View again = list.getAdapter().getView(position, null, list);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_comment_agree_count)).getText().toString());
        assertTrue(again.findViewById(R.id.iv_comment_agree).isSelected());
    }

    @Test
    public void collectingStarsTheArticleAndTheLikedListReadsItBack() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        // Taps the menu item with this label, which stars the article for alice.
        menuItem(start, "加精");
        start.settle();
        // The star is stored as a mark keyed by user 31 and article 42.
        assertNotNull(StubServer.store().get("marks", "star:31:42"));
        // The liked list held in the app takes it as well, though none was loaded before.
        assertNotNull(ZhiyueApplication.getInstance().getModel().getMyLikedManager().getData().getAtom("42"));
        // Both the liked manager's data and its new-remote set hold article 42, though the liked
        // list was never loaded before.
        assertNotNull(ZhiyueApplication.getInstance().getModel().getMyLikedManager().getNewRemote().getAtom("42"));
    }

    @Test
    public void theMoreMenuReportsAndShares() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        // The report item opens InformActivity, and finishing it returns to the article page.
        menuItem(start, "举报");
        start.settle();
        assertEquals(InformActivity.class, start.current().getClass());
        start.current().finish();
        start.settle();

        // The phone has an SMS app; the share panel's SMS channel hands it the article.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms.app";
        sms.activityInfo.name = "sms.app.Send";
        Intent smsto = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        shadowOf(start.current().getPackageManager()).addResolveInfoForIntent(smsto, sms);
        menuItem(start, "分享");
        start.settle();
        View channel = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信");
        // The channel's parent is taken as the share GridView. Its index as a child is used as the
        // item position, and the two agree while the grid is not scrolled.
        GridView channels = (GridView) channel.getParent();
        channels.performItemClick(channel, channels.indexOfChild(channel), 0);
        // The started activity is read from the application's shadow, not from the article page's
        // shadow.
        Intent sent = shadowOf(ZhiyueApplication.getInstance()).getNextStartedActivity();
        // Only the data Uri is compared, and it must be the bare smsto: Uri.
        assertEquals(smsto.getData(), sent.getData());
    }

    @Test
    public void theAuthorDeletesTheirArticleFromTheMoreMenu() throws Exception {
        // Alice can delete article 41, the market article, from its more-menu.
        JobStart start = openArticle("Mill Street market opens on Saturday");
        Activity page = start.current();
        // The menu and dialog labels come from string resources, so they match whatever locale the
        // resources resolve to.
        menuItem(start, page.getString(R.string.post_delete));
        start.settle();
        View delete = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.btn_delete));
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        // Clicking delete in the confirm dialog removes the article from the store and closes the
        // page.
        delete.performClick();
        start.settle();
        assertEquals(null, StubServer.store().get("articles", "41"));
        assertTrue(page.isFinishing());
    }

    /** The author's pin tile of an article pinned in its column takes the pin off. */
    @Test
    public void thePinTileOfAPinnedArticleUnpinsIt() throws Exception {
        JobStart start = openArticle("Mill Street market opens on Saturday",
                store -> store.get("articles", "41").putObject("data").put("dingClipMember", "1").put("dingClip", "21"));
        menuItem(start, start.current().getString(R.string.cancel_ding));
        start.settle();
        // The server was asked with ding 0 (the stand-in keeps it as alice's vote for "0").
        assertNotNull(StubServer.store().get("marks", "vote:31:0"));
    }

    /** The member pin's confirm dialog is made again with the page (turning the phone). */
    @Test
    public void theMemberPinDialogStaysWhenThePageIsMadeAgain() throws Exception {
        JobStart start = openArticle("Mill Street market opens on Saturday",
                store -> store.get("articles", "41").putObject("data").put("dingClipMember", "1"));
        menuItem(start, start.current().getString(R.string.member_ding));
        start.settle();
        // recreate() destroys and rebuilds the page, as turning the phone does.
        start.current().recreate();
        start.settle();
        // The dialog is looked up by its fragment tag after the rebuild, so it must have been
        // restored by the fragment manager.
        DialogFragment pin = (DialogFragment) ((FragmentActivity) start.current()).getSupportFragmentManager()
                .findFragmentByTag("MemberDingDialogFragment");
        // The static texts helper reads the texts under any view, here the dialog's window.
        assertTrue(JobStart.texts(pin.getDialog().getWindow().getDecorView()).contains("voted"));
    }

    @Test
    public void anImageOfTheArticleOpensInTheViewer() throws Exception {
        JobStart start = openArticle("Mill Street market opens on Saturday");
        ConnectivityManager network = start.current().getSystemService(ConnectivityManager.class);
        // Sets a connected Wi-Fi network before the image link is followed.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WebView body = (WebView) commentList(start.current()).findViewById(R.id.article_content_field);
        // Reads the HTML the article body last loaded through loadDataWithBaseURL.
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        // Finds the first anchor's URL. For example, with the HTML "x<a href='u'>", indexOf gives
        // 1, link becomes 1 + 9 = 10, and the substring up to the next quote is "u".
        int link = html.indexOf("<a href='") + "<a href='".length();
        // Hands the link straight to the page's WebViewClient, just as the WebView would when the
        // image is tapped.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, html.substring(link, html.indexOf('\'', link)).trim());
        start.settle();
        assertEquals(ImgViewerActivity.class, start.current().getClass());
    }

    @Test
    public void thePageScriptsPauseUnderAnotherScreenAndGoOnWhenItCloses() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        WebView body = (WebView) commentList(start.current()).findViewById(R.id.article_content_field);
        // Reports the page as finished, so the page treats its scripts as loaded before another
        // screen covers it.
        shadowOf(body).getWebViewClient().onPageFinished(body, "about:blank");
        menuItem(start, "举报");
        start.settle();
        // Opening the report screen makes the body run the pause script.
        assertEquals("javascript:ZY.pause()", shadowOf(body).getLastLoadedUrl());
        start.current().finish();
        start.settle();
        // Closing the report screen makes the body run the load script.
        assertEquals("javascript:ZY.load()", shadowOf(body).getLastLoadedUrl());
    }

    @Test
    public void aGroupLinkOfTheArticleOpensTheGroupsChat() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        WebView body = (WebView) commentList(start.current()).findViewById(R.id.article_content_field);
        // A link of this group form makes the page open the group's chat instead of loading the
        // URL.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://links.example/g/211");
        start.settle();
        assertEquals(ChattingRongCloundActivity.class, start.current().getClass());
        FragmentActivity chat = (FragmentActivity) start.current();
        // The conversation fragment's target is group 211, taken from the end of the link.
        assertEquals("211", ((CuttConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation)).getTargetId());
    }

    @Test
    public void aPictureAndAVoiceGoWithTheirComments() throws Exception {
        JobStart start = openArticle("River path closed for repairs");
        Activity page = start.current();
        View bar = page.findViewById(R.id.footer);
        View add = bar.findViewById(R.id.btn_comment_add_image);
        // Checks the button is shown with a non-zero size, so a tap on it is possible, before
        // calling performClick.
        assertTrue("the add-image button is there to tap", add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        // Captures the picker Intent the tap started for a result, so the answer can go back under
        // the same request code.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(page.getCacheDir(), "market.png");
        // A real 40 by 30 PNG is written to the cache directory as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // receiveResult delivers the answer to the page's onActivityResult, matched to the request
        // that started the picker.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked));
        start.settle();
        ((TextView) bar.findViewById(R.id.comment_edit_text)).setText("The bridge today");
        bar.findViewById(R.id.btn_comment_send).performClick();
        start.settle();
        assertEquals("The bridge today", lastComment().get("text").asText());
        // The stored comment carries a non-empty images value for the picked picture.
        assertTrue(lastComment().toString(), lastComment().path("images").asText().length() > 0);

        // Hold to talk for three seconds; the microphone fills the recorder's file meanwhile.
        shadowOf(ZhiyueApplication.getInstance()).grantPermissions("android.permission.RECORD_AUDIO");
        View record = bar.findViewById(R.id.btn_record);
        // The record button's own touch listener is driven directly with down and up events.
        View.OnTouchListener hold = shadowOf(record).getOnTouchListener();
        hold.onTouch(record, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The listener's private recorder and the recorder's output file name are read by
        // reflection, so the test can write the file the recorder fills.
        Field recorderField = hold.getClass().getDeclaredField("recorder");
        recorderField.setAccessible(true);
        Object recorder = recorderField.get(hold);
        Field file = recorder.getClass().getDeclaredField("mFileName");
        file.setAccessible(true);
        // These bytes stand in for the microphone's output, and the upload must hold exactly the
        // same bytes.
        byte[] voice = {35, 33, 65, 77, 82, 10, 1, 2};
        Files.write(new File((String) file.get(recorder)).toPath(), voice);
        // Moves the clock on three seconds between the down event and the up event, whose event
        // time is 3000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        hold.onTouch(record, MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        start.settle();
        // The recorded duration is sent in whole seconds, 3 here.
        assertEquals(3, lastComment().path("duration").asInt());
        assertArrayEquals(voice, StubServer.store().get("uploads", lastComment().path("audioId").asText()).get("bytes").binaryValue());
    }

    @Test
    public void theCommentsPageListsSendsAndKeepsAHalfWrittenComment() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // The same Intent is used twice, so reopening the page finds the comment that was kept for
        // article 41.
        Intent comments = new Intent(start.current(), CommentActivity.class)
                .putExtra("articleId", "41").putExtra("articleItemId", "41");
        start.openNext(comments);
        assertTrue(start.texts().toString(), start.texts().contains("See you there!"));
        // The header's back button ends above the top of the comment list, so the two do not
        // overlap.
        assertTrue(start.current().findViewById(R.id.btn_header_left).getBottom() <= start.current().findViewById(R.id.comment_list).getTop());
        TextView input = (TextView) start.current().findViewById(R.id.text);
        input.setText("Is it every Saturday?");
        // The comments page sends with its own send button, and the comment is stored against
        // article 41.
        start.current().findViewById(R.id.civ_button_send).performClick();
        start.settle();
        assertEquals("41", lastComment().get("articleId").asText());
        assertEquals("Is it every Saturday?", lastComment().get("text").asText());

        ((TextView) start.current().findViewById(R.id.text)).setText("I will bring");
        // Leaves the page with unsent text in the input.
        start.current().finish();
        start.settle();
        start.openNext(comments);
        // Reopening the page for the same article brings back the half-written text.
        assertEquals("I will bring", ((TextView) start.current().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aUserPickedToMentionComesBackWithTheName() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        start.openNext(new Intent(start.current(), AtUserSearchActivity.class));
        Activity search = start.current();
        ((TextView) search.findViewById(R.id.et_aus_search_in)).setText("bo");
        // Settling lets the search for the typed text run and fill the results.
        start.settle();
        // findViewById returns the first view with this id, which is the first result row.
        search.findViewById(R.id.ial_root).performClick();
        // Choosing a user ends the search with a result Intent that carries the picked name.
        assertEquals("bob", shadowOf(search).getResultIntent().getStringExtra("userName"));
    }
}
