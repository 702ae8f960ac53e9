/*
 * Robolectric tests of taking a shop's coupon. Each test signs a user in through JobStart and
 * seeds the StubServer store with coupon or mark records. It then drives the coupon screens by
 * clicks and checks the screens, toasts and stored records that follow. The coupon helper adds a
 * coupon of shop 71 with a given total and returns its store id, which the tests hand to
 * CouponCustomerDetailCheckActivity. Every step that changes the screen is followed by settle
 * before anything is read, and tearDown stops JobStart after each test.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.manager.MyCouponManager;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.widget.ImagePager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Coupons: a shop's coupon is taken, then shows among the user's own coupons and the shop's list of who took them. */
@RunWith(RobolectricTestRunner.class)
public class CouponTakeTest {

    /**
     * Each test launches its own JobStart, so it is stopped after every test, whether the test
     * passed or failed.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aTakenCouponShowsInMyCoupons() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        MyCouponActivity.start(start.current());
        start.settle();
        // Before anything is taken, the user's list shows its empty view; the same view must be
        // hidden at the end.
        assertTrue(start.current().findViewById(R.id.tv_amc_empty).isShown());

        // The total here is 5, against 1 in the test where the only coupon goes to someone else
        // first.
        String couponId = coupon(5);
        CouponCustomerDetailCheckActivity.start(start.current(), couponId, false);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Free coffee with any loaf"));
        start.current().findViewById(R.id.btn_take_coupon).performClick();
        start.settle();

        // A successful take moves on to the QR code screen and leaves the success string as the
        // latest toast.
        assertEquals(CouponCustomerInfoQrcodeActivity.class, start.current().getClass());
        assertEquals(start.current().getString(R.string.take_coupon_success), ShadowToast.getTextOfLatestToast());
        // A new MyCouponActivity is started after the take; it must list the coupon's title and
        // hide the empty view.
        MyCouponActivity.start(start.current());
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Free coffee with any loaf"));
        assertFalse(start.current().findViewById(R.id.tv_amc_empty).isShown());
    }

    /** My coupons keep each tab's page at its status: the expired tab opened before the used one, the usable one loaded again, the used one dropped. */
    @Test
    public void myCouponsKeepEachTabsPageAtItsStatus() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ObjectNode taken = new ObjectMapper().createObjectNode();
        // A coupon mark for user 32 on a new coupon is put in the store before the list opens, so
        // the tabs have an item to page through.
        StubServer.store().add("marks", taken.put("mark", "coupon").put("userId", "32").put("refId", coupon(5)));
        MyCouponActivity.start(start.current());
        start.settle();
        start.current().findViewById(R.id.tv_amc_expired).performClick();
        start.settle();
        MyCouponManager coupons = ZhiyueApplication.getInstance().getModel().getMyCouponManager();
        // Status 2 is read back as the expired tab's page, which the click above must have filled.
        CouponItemMetas expired = coupons.getItems(2);
        assertNotNull("the expired tab's page was not kept", expired);
        // Loading status 0 again from the server must leave the status-2 page as the very same
        // object, which is why assertSame is used and not assertEquals.
        coupons.loadNew(ApiClient.CacheStrategy.REMOTE_FIRST, 0);
        assertSame(expired, coupons.getItems(2));
        start.current().findViewById(R.id.tv_amc_used).performClick();
        start.settle();
        // Clearing status 1 after its tab has opened must not touch status 2 either.
        coupons.clear(1); // the used tab's page dropped
        assertSame(expired, coupons.getItems(2));
    }

    @Test
    public void aCouponGoneMeanwhileIsNotTaken() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // A total of 1 makes the coupon's only unit the one that is lost before the click.
        String couponId = coupon(1);
        CouponCustomerDetailCheckActivity.start(start.current(), couponId, false);
        start.settle();
        ObjectNode carols = new ObjectMapper().createObjectNode(); // the last one goes to carol meanwhile
        // The mark is stored only after the detail screen has loaded, so the screen still offers
        // the take when the button is clicked.
        StubServer.store().add("marks", carols.put("mark", "coupon").put("userId", "33").put("refId", couponId));
        View take = start.current().findViewById(R.id.btn_take_coupon);
        take.performClick();
        start.settle();

        // The failed take keeps the detail screen and shows the failure toast. The button stays
        // clickable, and the store still holds only carol's single mark for the coupon.
        assertEquals(CouponCustomerDetailCheckActivity.class, start.current().getClass());
        assertEquals(start.current().getString(R.string.action_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(take.isClickable());
        assertEquals(1, StubServer.store().where("marks", "refId", couponId).size());
    }

    @Test
    public void theOwnerSeesWhoTookTheCouponSheMade() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Alice previews a new coupon for shop 71, and pressing OK on the preview is what stores
        // it; it is found below by its title.
        CouponManageDetailPreviewActivity.start(start.current(), "71", null, "Half-price rolls", "Before noon", "", "",
                10, 10, null, null, 0);
        start.settle();
        clickText(start, start.current().getString(R.string.btn_ok));
        start.settle();
        // The first record with this title is taken, since the title is used by no other coupon in
        // the test.
        ObjectNode made = StubServer.store().where("coupons", "title", "Half-price rolls").get(0);
        assertEquals("71", made.get("shopId").asText());

        // signIn is called again on the same JobStart to act as bob, and later as alice, without a
        // new launch.
        start.signIn("13800000002", "bob123");
        CouponCustomerDetailCheckActivity.start(start.current(), made.get("id").asText(), false);
        start.settle();
        start.current().findViewById(R.id.btn_take_coupon).performClick();
        start.settle();

        start.signIn("13800000001", "alice123");
        CouponCustomerListActivity.start(start.current(), "71");
        start.settle();
        // The owner's list row for the take begins with the taker's name followed by the coupon
        // title.
        assertTrue(start.texts().toString(), start.texts().stream().anyMatch(t -> t.startsWith("bob Half-price rolls")));
        // The latest toast is still bob's success one, so opening the list added no toast.
        assertEquals(start.current().getString(R.string.take_coupon_success), ShadowToast.getTextOfLatestToast()); // the list showed no error
        start.current().findViewById(R.id.checkBox_coupon_notify).performClick(); // hear of each taker
        start.settle();
        // The checkbox click has to reach the server: shop 71's record must then have notify set
        // to true.
        assertTrue(StubServer.store().get("shops", "71").get("notify").asBoolean());
    }

    /** The coupon page's image pager, laid out and showing its second image, takes a longer list of images. */
    @Test
    public void theImagePagerTakesNewImagesWhileItShowsALaterOne() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        CouponCustomerDetailCheckActivity.start(start.current(), coupon(5), false);
        start.settle();
        // The pager is built by hand at 300 by 200 with a listener that ignores every event; the
        // detail screen only hosts its views.
        ImagePager pager = new ImagePager(start.current(), 300, 200, ZhiyueApplication.getInstance().getImageCache(), null,
                new ImagePager.PagerListener() {
                    public void onPageStateChanged(int state, int currentItem) {
                    }

                    public void onImageClick(int index) {
                    }

                    public void onContactClick() {
                    }
                });
        // It starts with two images and is added to the content view and settled, so it is laid
        // out before the page changes.
        pager.setData(Arrays.asList(new ImageDraftImpl("a.jpg", false), new ImageDraftImpl("b.jpg", false)));
        ((ViewGroup) start.current().findViewById(android.R.id.content)).addView(pager.getRootView());
        start.settle();
        // Page 1 is shown before a three-image list is set, and the adapter count must follow the
        // new list.
        pager.setCurrentItem(1);
        pager.setData(Arrays.asList(new ImageDraftImpl("c.jpg", false), new ImageDraftImpl("d.jpg", false), new ImageDraftImpl("e.jpg", false)));
        start.settle();
        assertEquals(3, ((ViewPager) pager.getRootView().findViewById(R.id.headline_pager)).getAdapter().getCount());
    }

    /**
     * Clicks the first view in the window that findViewsWithText reports for the text;
     * found.get(0) throws when nothing matches.
     */
    private static void clickText(JobStart start, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        start.current().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** A coupon of the bakery with no time window. */
    private static String coupon(int total) {
        // The coupon belongs to shop 71 and user 31 and carries the title that the detail and list
        // checks look for.
        ObjectNode coupon = new ObjectMapper().createObjectNode();
        coupon.put("shopId", "71").put("userId", "31").put("title", "Free coffee with any loaf").put("total", total);
        // The id is read from the record that the store's add returns.
        return StubServer.store().add("coupons", coupon).get("id").asText();
    }
}
