/*
 * Drives the in-app browser under Robolectric: each test launches the app with JobStart, opens a
 * page served by StubServer, calls settle(), then inspects the current activity and the WebView's
 * shadow. The first test feeds URLs straight to the browser's WebViewClient to check how "/jsapi/"
 * links are handled, and how a plain link and a payment link differ. The second checks the header
 * colour taken from the URL's toolbar parameter. The third checks the file-access settings for a
 * file: page.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser that a link opens, and the "/jsapi/" bridge its pages call. */
@RunWith(RobolectricTestRunner.class)
public class BrowserBridgeTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed, so every JobStart.launch() below is
        // paired with a stop().
        JobStart.stop();
    }

    @Test
    public void linkOpensTheBrowserAndItsPagesReachTheBridge() throws Exception {
        JobStart start = JobStart.launch();
        String page = StubServer.baseUrl() + "/page.html";
        // The page is opened through the app's general link handler, not by starting the browser
        // directly, so the test also covers which screen a plain http link is routed to; settle()
        // lets that start finish before current() is read.
        LinkJumper.openUrl(start.current(), page, "");
        start.settle();

        assertEquals(SimpleBorwser.class, start.current().getClass());
        WebView web = (WebView) start.current().findViewById(R.id.inter_web);
        // The shadow records the last URL handed to the WebView, so this shows the browser loaded
        // the link exactly as given, query and all.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Keeping the client lets later steps call shouldOverrideUrlLoading as the WebView would
        // on a page navigation, with no real page running.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A page's share link opens the share sheet with its title and link.
        assertTrue(client.shouldOverrideUrlLoading(web, StubServer.baseUrl() + "/jsapi/share?url=http%3A%2F%2Fx.org%2Fa&title=Fair"));
        // The share is read as the next activity the application started: a chooser that wraps the
        // send intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Fair http://x.org/a", send.getStringExtra(Intent.EXTRA_TEXT));

        // An API the app lacks is answered to the page as unsupported.
        assertTrue(client.shouldOverrideUrlLoading(web, StubServer.baseUrl() + "/jsapi/nosuch/1"));
        // The true returned above means the browser took over the navigation; its answer goes back
        // as a javascript: URL whose argument is the path after "/jsapi/".
        assertEquals("javascript:ZhiYue.unsupport('nosuch/1')", shadowOf(web).getLastLoadedUrl());

        // A plain link stays in the browser.
        assertEquals(false, client.shouldOverrideUrlLoading(web, StubServer.baseUrl() + "/other.html"));

        // A feed's full-screen page holds the same bridge.
        FullscreenWebviewActivity.start(start.current(), page);
        start.settle();
        // webView is read as a field of the activity, not looked up by id.
        WebView full = ((FullscreenWebviewActivity) start.current()).webView;
        assertTrue(shadowOf(full).getWebViewClient().shouldOverrideUrlLoading(full, StubServer.baseUrl() + "/jsapi/nosuch/2"));
        assertEquals("javascript:ZhiYue.unsupport('nosuch/2')", shadowOf(full).getLastLoadedUrl());

        // A payment link asks a visitor to sign in first.
        LinkJumper.openUrl(start.current(), StubServer.baseUrl() + "/jsapi/pay/1", "");
        start.settle();
        // This test never signs in, so the pay link ends at the login screen and not at a payment
        // screen.
        assertEquals(VipLoginActivity.class, start.current().getClass());
    }

    @Test
    public void aLinkNamingOnlyTheHeaderColorOpensTheBrowserInThatColor() throws Exception {
        JobStart start = JobStart.launch();
        // The toolbar parameter holds a hex colour followed by an underscore; the header is
        // expected in that colour, c641be.
        String page = StubServer.baseUrl() + "/page.html?from=feed&toolbar=c641be_";
        LinkJumper.openUrl(start.current(), page, "");
        start.settle();

        assertEquals(SimpleBorwser.class, start.current().getClass());
        assertEquals(page, shadowOf((WebView) start.current().findViewById(R.id.inter_web)).getLastLoadedUrl());
        View header = start.current().findViewById(R.id.header);
        // The cast requires the header background to be a ColorDrawable, so any other drawable
        // fails the test.
        assertEquals(Color.parseColor("#c641be"), ((ColorDrawable) header.getBackground()).getColor());
    }

    @Test
    public void aFilePageOpensButItsScriptsReachNoOtherFileNorOrigin() throws Exception {
        JobStart start = JobStart.launch();
        String page = "file:///android_asset/page.html";
        // Starts the browser directly with an empty first argument and the flag true, without
        // going through LinkJumper.
        SimpleBorwser.startWithUrlFlag(start.current(), "", page, true);
        start.settle();

        WebView web = (WebView) start.current().findViewById(R.id.inter_web);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // File access stays on so the asset page itself can load, while both file-URL access
        // settings stay off.
        assertTrue(web.getSettings().getAllowFileAccess());
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
    }
}
