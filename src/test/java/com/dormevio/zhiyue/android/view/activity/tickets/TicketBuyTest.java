/*
 * Signs in and opens the details of ticket offer 371, then checks its title, its price and that
 * the buy button is visible. It then clicks buy and expects three things: a toast starting with
 * the failure text, a button that is still enabled, and the same number of ticketOrders records in
 * the stub server's store as before.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tickets: an offer's page, and buying it while ticket sales (a payment) are not to be had. */
@RunWith(RobolectricTestRunner.class)
public class TicketBuyTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void anOfferIsShownAndItsPurchaseIsRefusedUnpaid() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        TicketDetailsActivity.start(start.current(), "371", 0, "");
        start.settle();
        TicketDetailsActivity details = (TicketDetailsActivity) start.current();
        String shown = details.infoView.getText().toString();
        assertTrue(shown, shown.contains("Market breakfast for two"));
        assertTrue(shown, shown.contains("￥12.00"));
        assertTrue(details.buyButton.isShown());

        // The count is taken just before the click, so the check holds however many orders the
        // store started with.
        int held = StubServer.store().all("ticketOrders").size();
        details.buyButton.performClick();
        start.settle();

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("购买失败"));
        // A refused purchase must leave the button usable and must add no order record.
        assertTrue(details.buyButton.isEnabled());
        assertEquals(held, StubServer.store().all("ticketOrders").size());
    }
}
