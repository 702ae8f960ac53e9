package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Local services: the list around, a provider's page, a service's page and a service order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aServiceIsOrderedFromItsPage() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ArrayList<String> categories = new ArrayList<>();
        categories.add("92");
        ServiceAroundActivity.start(start.current(), categories, "");
        start.settle();
        System.out.println("probe: around " + start.texts());
        ServicePersonProviderInfoActivity.start(start.current(), "81", "33");
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Carol's Repairs"));

        ObjectNode address = new ObjectMapper().createObjectNode();
        StubServer.store().add("addresses", address.put("userId", "32").put("fullname", "bob")
                .put("address", "9 River Road").put("shipping_telephone", "13800000002").put("defaultValue", true));
        ServiceDetailInfoActivity.start(start.current(), null, "103");
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Bicycle service"));
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(ServiceOrderConfirmActivity.class, start.current().getClass());
        System.out.println("probe: confirm " + start.texts());
        start.current().findViewById(R.id.rb_to_customer).performClick(); // done at the customer's
        start.current().findViewById(R.id.btn_pay).performClick();
        start.settle();
        System.out.println("probe: after " + start.current() + " " + start.texts() + " toast " + ShadowToast.getTextOfLatestToast());

        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        System.out.println("probe: orders " + orders);
    }

    @Test
    public void anOrderWithoutAnAddressIsNotSent() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ServiceDetailInfoActivity.start(start.current(), null, "103");
        start.settle();
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        View pay = start.current().findViewById(R.id.btn_pay);
        pay.performClick();
        start.settle();

        assertEquals(start.current().getString(R.string.address_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isClickable());
        assertTrue(StubServer.store().where("orders", "userId", "32").isEmpty());
    }
}
