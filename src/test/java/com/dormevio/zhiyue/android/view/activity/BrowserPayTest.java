/*
 * Checks the two payment routes a web page can take through the "/jsapi/" bridge, with a signed-in
 * user and an unpaid order put straight into StubServer's store. payOrder answers the page by
 * loading a javascript: call to the callback that the URL names. pay opens WebPayActivity, and
 * leaving that screen makes the browser load the server's payResult page for the order. A settle()
 * follows each step so that started activities and toasts exist before they are checked.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A web page's payments: the unpaid answer of the channel's stand-in comes back to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPayTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aPagesPaymentsComeBackToThePageUnpaid() throws Exception {
        // Signing in matters: without it a pay link goes to the login screen, as BrowserBridgeTest
        // shows.
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ObjectNode order = JsonNodeFactory.instance.objectNode().put("userId", "32").put("amount", "12.5").put("status", 0);
        // The store assigns the id when the order is added; it is read back as text so it can be
        // spliced into the jsapi URLs.
        String orderId = StubServer.store().add("orders", order).get("id").asText();
        String base = StubServer.baseUrl();
        LinkJumper.openUrl(start.current(), base + "/page.html", "");
        start.settle();
        WebView web = (WebView) start.current().findViewById(R.id.inter_web);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // payOrder: the page's callback gets the code and the reason.
        client.shouldOverrideUrlLoading(web, base + "/jsapi/payOrder/alipay?orderId=" + orderId + "&type=0&callback=onPaid");
        start.settle();
        // The page gets its callback onPaid with a numeric code and the quoted reason, the same
        // reason the pay screen later shows as a toast.
        assertEquals("javascript:onPaid(4000,'Alipay is not available')", shadowOf(web).getLastLoadedUrl());

        // pay: the pay screen shows the server's channels and amount; leaving it, the page loads the answer's page.
        client.shouldOverrideUrlLoading(web, base + "/jsapi/pay/12.50/" + orderId);
        start.settle();
        assertEquals(WebPayActivity.class, start.current().getClass());
        // The whole screen text is the failure message, so a mismatch shows what was there; the
        // URL's amount 12.50 must appear with the yuan sign.
        assertTrue(start.texts().toString(), start.texts().contains("Alipay") && start.texts().contains("¥12.50"));
        start.current().findViewById(R.id.tv_pi_confirm).performClick();
        start.settle();
        assertEquals("Alipay is not available", ShadowToast.getTextOfLatestToast());
        start.current().findViewById(R.id.btn_header_left).performClick();
        start.settle();
        assertEquals(SimpleBorwser.class, start.current().getClass());
        // web still refers to the browser's WebView from before the pay screen opened, so its
        // shadow shows what that browser loaded on return.
        assertEquals(base + "/api/payResult?orderId=" + orderId, shadowOf(web).getLastLoadedUrl());
    }
}
