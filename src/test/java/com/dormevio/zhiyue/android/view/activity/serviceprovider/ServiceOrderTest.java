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
        ObjectNode address = new ObjectMapper().createObjectNode();
        StubServer.store().add("addresses", address.put("userId", "32").put("fullname", "bob")
                .put("address", "9 River Road").put("shipping_telephone", "13800000002").put("defaultValue", true));
        ArrayList<String> categories = new ArrayList<>();
        categories.add("92");
        ServiceAroundActivity.start(start.current(), categories, "");
        start.settle();
        clickRowOf(start.current().getWindow().getDecorView(), "Bicycle service");
        start.settle();
        assertEquals(ServiceDetailInfoActivity.class, start.current().getClass());
        ServiceDetailInfoActivity detail = (ServiceDetailInfoActivity) start.current();

        detail.findViewById(R.id.service_owner_avatar).performClick(); // the provider's page
        start.settle();
        assertEquals(ServiceProviderEvaluateListActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Quick and friendly."));
        start.current().finish();

        detail.findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(ServiceOrderConfirmActivity.class, start.current().getClass());
        start.current().findViewById(R.id.rb_to_customer).performClick(); // done at the customer's
        start.current().findViewById(R.id.btn_pay).performClick();
        start.settle();

        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        assertEquals(1, orders.size());
        assertEquals("103", orders.get(0).get("products").get(0).get("id").asText());
        assertEquals("33", orders.get(0).get("sellerId").asText());
        assertEquals(ServicePaymentPatternActivity.class, start.current().getClass());
    }

    /** Taps the list row that shows this text, as a finger on it would. */
    private static void clickRowOf(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
