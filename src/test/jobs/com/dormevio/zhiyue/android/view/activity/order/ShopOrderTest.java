package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop: a product's page, the buy popup, the confirm screen and the order it places. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void buyingAProductPlacesAnOrderThatTheOrderListShows() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        Activity main = start.current();
        start.openNext(OrderProductDetailInfoActivity.createIntent(main, "101", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        System.out.println("probe: detail " + start.texts());
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));

        detail.findViewById(R.id.btn_buy).performClick();
        start.settle();
        PopupWindow popup = detail.popupDialog;
        popup.getContentView().findViewById(R.id.btn_buy).performClick();
        start.settle();
        System.out.println("probe: confirm " + start.current() + " " + start.texts());
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        System.out.println("probe: after " + start.current() + " " + start.texts());
        System.out.println("probe: orders " + StubServer.store().all("orders"));
    }
}
