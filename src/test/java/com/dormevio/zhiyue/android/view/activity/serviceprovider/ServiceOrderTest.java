/*
 * Follows the local-services order flow across two signed-in accounts: a customer picks a service,
 * adds delivery addresses and places an order, and the provider then enters the customer's order
 * code, first altered and then intact. The customer finally reviews the order, and the review is
 * checked on its product and absent from another product. Each step is checked both on screen and
 * in the StubServer store, read as JSON ObjectNodes. Two shorter tests cover deleting an address
 * and refusing an order that has no address. The helpers addAddress, enterCode, clickRowOf and
 * find each act on whatever screen is current, so every call depends on the screen left by the
 * step before it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.navigation.QrParseUtil;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Local services: the list around, a provider's page, a service's page and a service order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aServiceIsOrderedToAnAddressAcceptedByItsCodeAndReviewed() throws Exception {
        // The store lookups below use userId "32" for this account.
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ArrayList<String> categories = new ArrayList<>();
        categories.add("92");
        // Category "92" is the only one in the list, and the second argument is left empty.
        ServiceAroundActivity.start(start.current(), categories, "");
        start.settle();
        // clickRowOf taps the nearest clickable ancestor of the text, which here is the list row.
        clickRowOf(start.current().getWindow().getDecorView(), "Bicycle service");
        start.settle();
        assertEquals(ServiceDetailInfoActivity.class, start.current().getClass());
        ServiceDetailInfoActivity detail = (ServiceDetailInfoActivity) start.current();

        detail.findViewById(R.id.service_owner_avatar).performClick(); // the provider's page
        start.settle();
        assertEquals(ServiceProviderEvaluateListActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Quick and friendly."));
        // Finishing the provider page returns to the detail screen, whose saved reference is used
        // again for the buy button.
        start.current().finish();
        start.settle();

        detail.findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(ServiceOrderConfirmActivity.class, start.current().getClass());
        Activity confirm = start.current();
        confirm.findViewById(R.id.tv_create_btn).performClick(); // no address yet: add one
        start.settle();
        // With a null city, only the province is picked from the area list.
        addAddress(start, "Hilltop", null, "12 Orchard Lane", "bob");
        // a second one, from the address list's manage mode, then picked there
        confirm.findViewById(R.id.ll_addr_info).performClick();
        start.settle();
        start.current().findViewById(R.id.tv_manage_btn).performClick();
        start.current().findViewById(R.id.tv_manage_btn).performClick();
        start.settle();
        addAddress(start, "Riverside", "Old Town", "9 River Road", "bobby");
        start.current().findViewById(R.id.btn_header_left).performClick(); // leaves manage mode
        // A row's text joins province, city and street with no spaces, the same form later
        // asserted as the order's address.
        clickRowOf(start.current().getWindow().getDecorView(), "RiversideOld Town9 River Road");
        start.settle();
        assertEquals(ServiceOrderConfirmActivity.class, start.current().getClass());
        start.current().findViewById(R.id.rb_to_customer).performClick(); // done at the customer's
        start.current().findViewById(R.id.btn_pay).performClick();
        start.settle();

        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        // Exactly one order is stored even though two addresses were added, and it carries the
        // address picked last and that address's name.
        assertEquals(1, orders.size());
        ObjectNode order = orders.get(0);
        assertEquals("103", order.get("products").get(0).get("id").asText());
        assertEquals("bobby", order.get("name").asText());
        assertEquals(1, order.get("products").get(0).get("come_to_provider").asInt());
        assertEquals("RiversideOld Town9 River Road", order.get("address").asText());
        assertEquals(ServicePaymentPatternActivity.class, start.current().getClass());

        ServiceOrderListActivity.start(start.current(), "order_service_type_my_order_");
        start.settle();
        // Before payment, the customer's order list shows the unpaid status and both its actions.
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("待付款", "去支付", "取消订单")));
        order.put("paid", true); // paying itself is not available here
        clickRowOf(start.current().getWindow().getDecorView(), "Carol's Repairs");
        start.settle();
        assertEquals(ServiceOrderDetailActivity.class, start.current().getClass());
        // This QR text from the customer's order detail is what the provider side parses next.
        String code = ((TextView) start.current().findViewById(R.id.tv_sod_qr_code)).getText().toString();
        start.current().finish();

        start.signIn("13800000003", "carol123"); // the provider scans the customer's code
        // The parse must classify the text as an order-service code before its content is handed
        // to the provider's screen.
        QrParseUtil.ParsedQrResult scanned = QrParseUtil.parse(code, false);
        assertEquals(QrParseUtil.QrType.ORDER_SERVICE, scanned.getType());
        // Replacing the stored acceptKey inside the content with eight zeros gives a code that
        // must be refused with the error text.
        String key = order.get("acceptKey").asText();
        assertEquals(start.current().getString(R.string.service_qr_error),
                enterCode(start, scanned.getContent().replace(key, "00000000")));
        assertEquals(3, order.get("status").asInt()); // still placed
        // The unaltered content is accepted, and the success text is shown.
        assertEquals(start.current().getString(R.string.service_qr_success), enterCode(start, scanned.getContent()));

        start.signIn("13800000002", "bob123");
        ServiceOrderListActivity.start(start.current(), "order_service_type_my_order_");
        start.settle();
        // Back on the customer's account, the order list shows the order as awaiting a review.
        assertTrue(start.texts().toString(), start.texts().contains("待评价"));
        // The row's bt_isol_pay button now opens the review screen instead of payment.
        start.current().findViewById(R.id.bt_isol_pay).performClick();
        start.settle();
        assertEquals(ServiceEvaluteActivity.class, start.current().getClass());
        ((EditText) start.current().findViewById(R.id.comment_text)).setText("Brakes work again.");
        // All three rating bars get full marks before submitting.
        for (int bar : new int[]{R.id.rb_lae_major, R.id.rb_lae_on_time, R.id.rb_lae_commucation}) {
            ((RatingBar) start.current().findViewById(bar)).setRating(5);
        }
        start.current().findViewById(R.id.bt_lae_submit).performClick();
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("已完成"));

        // Opening by product id "103" alone, with null for the first argument.
        ServiceDetailInfoActivity.start(start.current(), null, "103"); // the review shows on its product
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Brakes work again."));
        start.current().findViewById(R.id.rl_asd_reply).performClick(); // and in the product's review list
        start.settle();
        // The review-list header must show the count 2, and the list must include the new text.
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("评价（2）", "Brakes work again.")));
        // A second product of the same provider and category, with no reviews of its own.
        ObjectNode other = new ObjectMapper().createObjectNode().put("providerId", "81").put("userId", "33")
                .put("categoryId", "92").put("title", "Lawnmower service").put("price", "20");
        // store.add returns the stored node, whose generated id opens the new product.
        ServiceDetailInfoActivity.start(start.current(), null, StubServer.store().add("products", other).get("id").asText());
        start.settle();
        // This product shows the empty-review placeholder and not the other product's review, so
        // reviews are shown per product.
        assertTrue(start.texts().toString(), start.texts().contains("(暂无)") && !start.texts().contains("Brakes work again."));
    }

    /** Fills the address form that is open, with its area picked from the lists, and saves it. */
    private static void addAddress(JobStart start, String province, String city, String street, String name) {
        // The current screen must already be the address form, or the helper fails at once.
        Activity form = start.current();
        assertEquals(AddrCreateActivity.class, form.getClass());
        form.findViewById(R.id.ll_area).performClick();
        start.settle();
        // One pick is made for a province alone and two when a city follows; each pass reads the
        // latest dialog, so the city is picked from the list shown after the province.
        for (String area : city == null ? new String[]{province} : new String[]{province, city}) {
            android.widget.ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int at = 0;
            // Items are compared to the name one by one until the first equal one.
            while (!area.equals(list.getAdapter().getItem(at))) {
                at++;
            }
            // A fresh row view is passed with its position as both position and id, as a tap on it
            // would pass.
            list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
            start.settle();
        }
        ((EditText) form.findViewById(R.id.et_detail_addr)).setText(street);
        ((EditText) form.findViewById(R.id.et_customer_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_customer_tel)).setText("13800000002");
        form.findViewById(R.id.btn_save).performClick();
        start.settle();
    }

    /** The provider's screen for a scanned service code: the code is sent, the outcome shown. */
    private static String enterCode(JobStart start, String scanned) {
        // The scanned text travels in the "tag_order_code" extra, and the bt_lsqr_know tap submits
        // it.
        start.openNext(new Intent(start.current(), ServiceOrderCodeResultActivity.class).putExtra("tag_order_code", scanned));
        start.current().findViewById(R.id.bt_lsqr_know).performClick();
        start.settle();
        // Both outcomes are read from the same tv_lsqr_success view.
        String shown = ((TextView) start.current().findViewById(R.id.tv_lsqr_success)).getText().toString();
        // Finishing the result screen returns to the screen below, so the next call opens from
        // there.
        start.current().finish();
        start.settle();
        return shown;
    }

    /** Taps the list row that shows this text, as a finger on it would. */
    private static void clickRowOf(View root, String text) {
        // The text must match exactly and be shown; the search then climbs the parents to the
        // first view that has a click listener.
        View view = find(root, text);
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped, so text in a hidden layout never
        // matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            // The search is depth-first in child order, and the first match found is returned.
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
    public void anAddressIsDeletedFromTheAddressManagement() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // Two addresses are put straight into the store for userId "32" instead of through the
        // form.
        for (String street : new String[]{"12 Orchard Lane", "9 River Road"}) {
            StubServer.store().add("addresses", new ObjectMapper().createObjectNode().put("userId", "32")
                    .put("fullname", "bob").put("zone", "Riverside").put("address", street));
        }
        ServiceMyStorageActivity.launch(start.current());
        start.settle();
        clickRowOf(start.current().getWindow().getDecorView(), "地址管理");
        start.settle();
        // Manage mode is turned on before the row is searched for its delete control.
        start.current().findViewById(R.id.tv_manage_btn).performClick();
        View row = find(start.current().getWindow().getDecorView(), "Riverside12 Orchard Lane");
        // The climb stops at the first ancestor whose parent contains a tv_isa_delete view, which
        // is the row holding this address, so the delete tapped belongs to it and not to another
        // row.
        while (((View) row.getParent()).findViewById(R.id.tv_isa_delete) == null) {
            row = (View) row.getParent();
        }
        ((View) row.getParent()).findViewById(R.id.tv_isa_delete).performClick();
        start.settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Of the two stored addresses, one remains, and the screen keeps only the other street.
        assertEquals(1, StubServer.store().where("addresses", "userId", "32").size());
        assertTrue(start.texts().toString(), !start.texts().contains("Riverside12 Orchard Lane")
                && start.texts().contains("Riverside9 River Road"));
    }

    @Test
    public void anOrderWithoutAnAddressIsNotSent() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ServiceDetailInfoActivity.start(start.current(), null, "103");
        start.settle();
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        View pay = start.current().findViewById(R.id.btn_pay);
        // Paying with no address set must stop before any order is sent.
        pay.performClick();
        start.settle();

        assertEquals(start.current().getString(R.string.address_cannot_empty), ShadowToast.getTextOfLatestToast());
        // The pay button stays clickable, so the user can add an address and try again.
        assertTrue(pay.isClickable());
        assertTrue(StubServer.store().where("orders", "userId", "32").isEmpty());
    }
}
