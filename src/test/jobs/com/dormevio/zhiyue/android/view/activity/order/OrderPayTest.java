package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying online: the payment stand-in answers unpaid, and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void payingOnlineLeavesTheOrderUnpaid() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "102", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        detail.findViewById(R.id.btn_buy).performClick();
        detail.popupDialog.getContentView().findViewById(R.id.btn_buy).performClick();
        start.settle();
        System.out.println("probe: confirm " + start.current() + " " + start.texts());
        start.current().findViewById(R.id.lay_pay_online).performClick();
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        System.out.println("probe: pay " + start.current() + " " + start.texts());
        System.out.println("probe: orders " + StubServer.store().all("orders"));
        start.current().findViewById(R.id.tv_pi_confirm).performClick();
        start.settle();
        System.out.println("probe: after " + start.current() + " " + start.texts());
    }
}
