/*
 * Covers the provider side of local services: a new provider fills in its own details and a
 * service, picks the service's place through the address screens, and publishes it. Another test
 * seeds a provider's details and products in the StubServer store and checks the provider's page
 * and its link to the full list. A third checks that a place search reports failure. Fields and
 * buttons are located by their visible text or hint through find, which type and click wrap with
 * an assertion that the view is shown.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A provider's side of local services: publishing a service, and the provider's page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aNewProviderPublishesAServiceWithItsPlace() throws Exception {
        // The store lookups below use userId "32" for this account.
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // Opens the service editor for category "92", labelled "Repairs".
        ServiceProductEditActivity.startWithCategory(start.current(), "92", "Repairs");
        start.settle();
        // The root is read once and used again after the provider form is confirmed, so the
        // service fields are looked up in the same window.
        View root = start.current().getWindow().getDecorView();
        // Each field is found by its hint, not by an id.
        type(root, "简介", "Tyres and tubes");
        type(root, "电话", "13800000002");
        type(root, "名称", "Bob's Bikes");
        type(root, "地址", "4 Mill Street");
        click(root, start.current().getString(R.string.btn_ok)); // the provider's form first
        start.settle();
        type(root, "服务名称", "Puncture repair");
        type(root, "价格", "8");
        // Tapping the service-address entry must open ServiceProductEditAddrActivity.
        click(root, "服务地址");
        start.settle();
        assertEquals(ServiceProductEditAddrActivity.class, start.current().getClass());
        Activity addr = start.current();
        // The coarse-location permission is granted on the shadow application before the place row
        // is tapped.
        shadowOf(addr.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        addr.findViewById(R.id.ll_laspa_where_name).performClick();
        start.settle();
        assertEquals(ServiceProductEditAddrMapActivity.class, start.current().getClass());
        // the map screen hands back the place picked on it
        start.current().setResult(Activity.RESULT_OK, new Intent().putExtra("LOCATION_ADDRESS_INFO",
                "{\"lat\":31.2,\"lng\":121.5,\"name\":\"Bob's Bikes\",\"where\":\"6 Mill Street\"}"));
        // Finishing the map screen hands its result back to the address screen kept in addr.
        start.current().finish();
        start.settle();
        ((EditText) addr.findViewById(R.id.ev_laspa_where_detail)).setText("back yard");
        addr.findViewById(R.id.b_laspa_save).performClick();
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("6 Mill Street back yard"));
        // The header's right button publishes the service.
        start.current().findViewById(R.id.bt_header_right).performClick();
        start.settle();

        // The provider record of userId "32" holds the place and phone in the first entry of its
        // detail array.
        ObjectNode provider = StubServer.store().first("providers", "userId", "32");
        assertEquals("6 Mill Street back yard", provider.get("detail").get(0).get("location_where").asText());
        assertEquals("13800000002", provider.get("detail").get(0).get("telephone").asText());
        // The new product is found by the provider's generated id.
        assertEquals("Puncture repair", StubServer.store().first("products", "providerId", provider.get("id").asText())
                .get("title").asText());
        // The provider's own page lists the new service.
        ServicePersonProviderInfoActivity.start(start.current(), provider.get("id").asText(), "32");
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Puncture repair"));
    }

    @Test
    public void aProviderPageShowsItsReviewsAndThreeServicesOfItsList() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ObjectMapper json = new ObjectMapper();
        // Provider "81" gets a detail entry so its page has a phone and a place to show.
        StubServer.store().get("providers", "81").set("detail", json.readTree(
                "[{\"telephone\":\"13800000003\",\"location_name\":\"Workshop\",\"location_where\":\"1 Hill Road\"}]"));
        // Three more products are added under provider "81".
        for (String title : new String[]{"Chain fitting", "Wheel truing", "Lawnmower service"}) {
            StubServer.store().add("products", json.createObjectNode().put("providerId", "81").put("userId", "33")
                    .put("categoryId", "92").put("title", title).put("price", "10"));
        }
        ServicePersonProviderInfoActivity.start(start.current(), "81", "33");
        start.settle();
        BaseServicePersonProviderInfoActivity page = (BaseServicePersonProviderInfoActivity) start.current();
        assertTrue(start.texts().toString(), start.texts().contains("Quick and friendly."));
        // The page's service area must hold exactly three item rows.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.ll_lasppi_my_service_item_root)).getChildCount());
        // The service-list title opens the full ServiceListActivity.
        page.findViewById(R.id.rl_lasppi_service_product_title).performClick();
        start.settle();
        assertEquals(ServiceListActivity.class, start.current().getClass());
    }

    @Test
    public void aPlaceSearchThatFailsIsToldAsAFailure() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(new Intent(start.current(), ServiceProductEditAddrSearchActivity.class));
        ((EditText) start.current().findViewById(R.id.et_addr_search_input)).setText("Mill Street");
        // The search runs on the text typed just before.
        start.current().findViewById(R.id.btn_addr_search).performClick();
        start.settle();
        // the map service is not available here: every search fails
        assertTrue(start.texts().toString(), start.texts().contains("搜索失败，请重试"));
    }

    /**
     * The hint must belong to an EditText; the assertion fails when no shown view carries it.
     */
    private static void type(View root, String hint, String text) {
        EditText edit = (EditText) find(root, hint);
        assertTrue(hint + " not shown", edit != null);
        edit.setText(text);
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not shown", view != null);
        view.performClick();
    }

    /** The view shown under root whose text (or, for a field, hint) is this. */
    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return null;
        }
        // A TextView matches on its text, and an EditText also on its hint; an EditText with no
        // hint can match only on its text.
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || view instanceof EditText && ((EditText) view).getHint() != null
                && text.equals(((EditText) view).getHint().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match found is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
