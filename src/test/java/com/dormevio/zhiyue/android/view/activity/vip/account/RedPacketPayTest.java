/*
 * Signed in as the second user, opens the red packet creator for 31, types 6.5 and saves. The app
 * moves on to RedPackagePayActivity, where the test confirms payment and expects the Alipay
 * refusal toast. It then reads the store: the first red packet, and the payment whose orderId is
 * that packet's id. That payment must carry payType 101 while the packet's paid flag stays false.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A red packet is created unpaid; its pay screen shows the server's channel and amount, and the Alipay stand-in's reason comes back. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPayTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aRedPacketStaysUnpaidWithTheChannelsReason() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(RedPacketCreateActivity.createIntent(start.current(), "31"));
        ((EditText) start.current().findViewById(R.id.et_ar_amount)).setText("6.5");
        start.current().findViewById(R.id.btn_ar_save).performClick();
        start.settle();
        assertEquals(RedPackagePayActivity.class, start.current().getClass());
        // The typed 6.5 must appear formatted as 6.50, next to the Alipay channel name.
        assertTrue(start.texts().toString(), start.texts().contains("支付宝") && start.texts().contains("6.50"));

        start.current().findViewById(R.id.tv_pi_confirm).performClick();
        start.settle();
        // The toast repeats the reason the Alipay channel gave for not taking the payment.
        assertEquals("Alipay is not available", ShadowToast.getTextOfLatestToast());
        // Reading get(0) relies on the store holding no other red packet at this point.
        ObjectNode packet = StubServer.store().all("redPackets").get(0);
        // The payment is found through its orderId, which equals the packet's id; 101 is the
        // payType this test expects for the Alipay channel.
        ObjectNode payment = StubServer.store().where("payments", "orderId", packet.get("id").asText()).get(0);
        assertEquals("101", payment.get("payType").asText());
        assertEquals(false, packet.get("paid").asBoolean());
    }
}
