/*
 * Walks the buyer through ordering product 102 with online payment and checks the payment screen,
 * the failure dialog, and the order and payment the store holds afterwards. The JobStart returned
 * by signIn carries the session through the whole test. Each click that sends a request is
 * followed by settle(), so that current() is the next screen before it is read. textShown searches
 * the failure dialog's views for an exact label, because the dialog is not part of the activity's
 * layout.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying online: the server lists the channels and amounts, the Alipay stand-in answers unpaid with its reason, so the app offers a retry and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void tearDown() {
        // stop() is static, so it ends whatever launch() started, even when an assertion failed
        // halfway through the test.
        JobStart.stop();
    }

    @Test
    public void anUnpaidPaymentLeavesTheOrderUnpaid() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "102", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        // The first btn_buy opens the quantity popup. The second btn_buy is looked up under the
        // popup's content view, not the activity, because the popup's button is not in the
        // activity's layout.
        detail.findViewById(R.id.btn_buy).performClick();
        detail.popupDialog.getContentView().findViewById(R.id.btn_buy).performClick();
        start.settle();
        // Online payment has to be picked before confirming; without this click the order is
        // placed with the confirm screen's defaults and OrderPayActivity never opens.
        start.current().findViewById(R.id.lay_pay_online).performClick();
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(OrderPayActivity.class, start.current().getClass());

        // The server's channels and the order's amount; the confirm goes to the chosen channel's stand-in.
        assertTrue(start.texts().toString(), start.texts().contains("Alipay") && start.texts().contains("¥4.00"));
        start.current().findViewById(R.id.tv_pi_confirm).performClick();
        start.settle();
        // getLatestDialog returns the dialog created most recently, so this has to run right after
        // the confirm settles and before anything else opens a dialog.
        Dialog failed = ShadowDialog.getLatestDialog();
        View root = failed.getWindow().getDecorView();
        assertTrue(failed.isShowing());
        // The expected label joins the reason resource, a colon and the server's message with no
        // space. textShown needs an exact match, so a changed separator fails this check.
        assertTrue(textShown(root, start.current().getString(R.string.pay_failed_reason) + ":Alipay is not available") != null);
        assertTrue(textShown(root, start.current().getString(R.string.pay_payed_failed)) != null);
        // Cancel declines the retry offered by the dialog and returns to the placed order.
        root.findViewById(R.id.cancel).performClick(); // not again: back to the order
        start.settle();

        // Exactly one order for the buyer shows that the failed payment neither duplicated nor
        // dropped the order.
        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("status").asInt()); // unpaid online
        List<ObjectNode> payments = StubServer.store().where("payments", "orderId", orders.get(0).get("id").asText());
        assertEquals("101", payments.get(0).get("payType").asText());
        // The payment record is kept after the failure, with paid still false.
        assertEquals(false, payments.get(0).get("paid").asBoolean());
        assertEquals(OrderPlacedDetailActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("unpaid"));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null. For example, with a root holding TextView "A" and a layout containing TextView "B",
     * a search for "B" checks the root, rejects "A", then recurses into the layout and returns the
     * "B" view.
     */
    private static TextView textShown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any of its children matched, which tells the caller's
        // loop to try the next sibling.
        return null;
    }
}
