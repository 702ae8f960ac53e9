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
import org.robolectric.shadows.ShadowToast;

/** The shop: a product's page, the buy popup, the confirm screen, the order placed and the order list. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void buyingAProductPlacesAnOrderThatTheOrderListShows() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "101", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));

        detail.findViewById(R.id.btn_buy).performClick();
        detail.popupDialog.getContentView().findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(OrderProductPlaceConfirmActivity.class, start.current().getClass());
        start.current().findViewById(R.id.btn_buy).performClick(); // cash, self pickup: the defaults
        start.settle();

        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        assertEquals(1, orders.size());
        assertEquals("101", orders.get(0).get("products").get(0).get("id").asText());
        assertEquals(19, StubServer.store().get("products", "101").get("stock").asInt());
        assertEquals(OrderPlacedDetailActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));

        OrderPlacedListActivity.start(start.current(), "1", 0);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));
    }

    @Test
    public void aSoldOutProductCannotBeBought() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        StubServer.store().get("products", "102").put("stock", 0);
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "102", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        detail.findViewById(R.id.btn_buy).performClick();
        start.settle();

        assertEquals(detail.getString(R.string.product_stock_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(null, detail.popupDialog);
        assertEquals(OrderProductDetailInfoActivity.class, start.current().getClass());
        assertTrue(StubServer.store().where("orders", "userId", "32").isEmpty());
    }
}
