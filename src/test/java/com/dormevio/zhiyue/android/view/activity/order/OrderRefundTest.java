/*
 * Covers three outcomes for an order that the store holds as paid online and accepted by the shop:
 * a refund request, a refund the server turns down because the order has closed, and an appeal
 * after the shop refused the refund. paidAcceptedOrder writes the order straight into StubServer's
 * store, and the buyer's order page is then opened on it. askRefund clicks the apply button inside
 * the status layout, then OK in the confirm dialog, and settles. Each test then checks the order's
 * status field in the store and the latest toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A refund request on an order paid online that the shop has accepted. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundTest {

    @After
    public void tearDown() {
        // Static stop ends the session that launch() began, whatever the test's outcome.
        JobStart.stop();
    }

    @Test
    public void theBuyerAsksForARefundOfAnAcceptedOrder() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // The order must be in the store before the page opens, because the page loads the order
        // when it starts.
        String orderId = paidAcceptedOrder();
        Button refund = openAndAskRefund(start, orderId);

        // Status moves from 1 (accepted) to 20 (refunding) once the request is sent.
        assertEquals(20, StubServer.store().get("orders", orderId).get("status").asInt()); // refunding
        assertEquals(start.current().getString(R.string.order_refund_text), ShadowToast.getTextOfLatestToast());
        // The payment state still reads paid while the refund is pending.
        assertTrue(start.texts().contains("paid"));
    }

    @Test
    public void aRefusedRefundShowsTheErrorAndLetsTheBuyerTryAgain() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        String orderId = paidAcceptedOrder();
        OrderPlacedDetailActivity.start(start.current(), orderId, "1");
        start.settle();
        // The change is made after the page has loaded, so the page still shows the accepted state
        // and its refund button, while the server sees the closed order and refuses.
        StubServer.store().get("orders", orderId).put("status", 13); // closed by the shop while the screen was open
        Button refund = askRefund(start);

        // The refused request leaves the status at 13.
        assertEquals(13, StubServer.store().get("orders", orderId).get("status").asInt());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("not possible"));
        // The toast is built as the generic failure text followed by the server's reason, so both
        // its start and its contents are checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(start.current().getString(R.string.action_fail)));
        // The button stays enabled after a refusal, so the buyer can press it again.
        assertTrue(refund.isEnabled());
    }

    @Test
    public void theBuyerAppealsARefusedRefund() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        String orderId = paidAcceptedOrder();
        // Set before the page opens, so the page loads the refused state and the same button shows
        // the appeal text.
        StubServer.store().get("orders", orderId).put("status", 22); // the shop refused the refund
        OrderPlacedDetailActivity.start(start.current(), orderId, "1");
        start.settle();
        // The same btn_apply_order serves both refund and appeal; its label depends on the order's
        // status.
        Button appeal = (Button) start.current().findViewById(R.id.lay_take_status).findViewById(R.id.btn_apply_order);
        assertEquals(start.current().getString(R.string.order_appeal_text), appeal.getText().toString());
        appeal.performClick();
        start.settle();
        assertEquals(OrderCustomerAppealActivity.class, start.current().getClass());
        ((EditText) start.current().findViewById(R.id.text_appeal_reason)).setText("The loaf was stale");
        start.current().findViewById(R.id.btn_send).performClick();
        start.settle();

        ObjectNode order = StubServer.store().get("orders", orderId);
        // Sending the appeal moves the order to 24 and stores the typed text as the order's
        // reason.
        assertEquals(24, order.get("status").asInt()); // the buyer's complaint
        assertEquals("The loaf was stale", order.get("reason").asText());
        assertEquals(start.current().getString(R.string.order_appeal_succeed), ShadowToast.getTextOfLatestToast());
    }

    /** Paid online and accepted by the shop: only a test sets an order paid. */
    private static String paidAcceptedOrder() {
        // Amount is stored as text. status 1 together with paid true is the state that offers a
        // refund.
        ObjectNode order = new ObjectMapper().createObjectNode();
        order.put("userId", "32").put("sellerId", "31").put("shopId", "71").put("title", "Sourdough loaf")
                .put("amount", "6.5").put("payOnline", "1").put("paid", true).put("status", 1);
        order.putArray("products").addObject().put("id", "101").put("num", 1);
        // add returns the stored node with its id assigned, and that id is what the callers open
        // the order page with.
        return StubServer.store().add("orders", order).get("id").asText();
    }

    private static Button openAndAskRefund(JobStart start, String orderId) {
        OrderPlacedDetailActivity.start(start.current(), orderId, "1");
        start.settle();
        return askRefund(start);
    }

    /** The refund button of the buyer's order page, then OK in the dialog that asks to be sure. */
    private static Button askRefund(JobStart start) {
        // The button is looked up inside lay_take_status, the layout for the order's status
        // actions.
        Button refund = (Button) start.current().findViewById(R.id.lay_take_status).findViewById(R.id.btn_apply_order);
        assertTrue(refund.isShown());
        assertEquals(start.current().getString(R.string.order_refund_text), refund.getText().toString());
        refund.performClick();
        // The click opens the confirm dialog, so it is the latest one. Its delete-id view is the
        // OK button pressed next.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.getWindow().getDecorView().findViewById(R.id.delete).performClick();
        // Settling here means the refund request has finished before the caller reads the store or
        // the toast.
        start.settle();
        // The button is returned so callers can check whether it is still enabled after the
        // answer.
        return refund;
    }
}
