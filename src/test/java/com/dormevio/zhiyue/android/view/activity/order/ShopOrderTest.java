/*
 * Exercises the shop flows against StubServer's store. The buyer (user 32) buys, reviews, comments
 * and leaves product messages. The owner of shop 71 (user 31) edits products, applies for a column
 * and loads delivery settings. A third user publishes a new shop from its preview. When a test
 * needs a state the screens cannot reach quickly, it puts it into the store directly with
 * get(...).put or add. It then drives screens with clicks, settles after every request, and checks
 * the store with get and where as well as the current screen's texts from start.texts().
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.helper.IntentHelper;
import com.dormevio.zhiyue.android.view.activity.helper.IntentUtils;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.imagepicker.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop: a product's page, the buy popup, the confirm screen, the order placed and the order list; the shop
 * page, reviews of a received order, comments on the shop, messages on a product, and the owner's products.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    @After
    public void tearDown() {
        // stop() is static and ends the session of each test, even a failing one.
        JobStart.stop();
    }

    @Test
    public void buyingAProductPlacesAnOrderThatTheOrderListShows() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // openNext starts the intent and makes the new activity current(), so the cast on the next
        // line sees the product page.
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "101", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));

        detail.findViewById(R.id.btn_buy).performClick();
        // The popup's btn_buy is found under its content view; the activity's btn_buy only opens
        // the popup.
        detail.popupDialog.getContentView().findViewById(R.id.btn_buy).performClick();
        start.settle();
        assertEquals(OrderProductPlaceConfirmActivity.class, start.current().getClass());
        // Nothing is chosen on the confirm screen, so the order uses its defaults.
        start.current().findViewById(R.id.btn_buy).performClick(); // cash, self pickup: the defaults
        start.settle();

        List<ObjectNode> orders = StubServer.store().where("orders", "userId", "32");
        assertEquals(1, orders.size());
        assertEquals("101", orders.get(0).get("products").get(0).get("id").asText());
        // Stock is read back from the store, which shows that placing the order lowers the
        // product's stock on the server side.
        assertEquals(19, StubServer.store().get("products", "101").get("stock").asInt());
        assertEquals(OrderPlacedDetailActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));

        // A fresh list screen loads from the store, so the new order has to be found there and not
        // only on the order page.
        OrderPlacedListActivity.start(start.current(), "1", 0);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Sourdough loaf"));
    }

    @Test
    public void aSoldOutProductCannotBeBought() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // Stock is zeroed before the page opens, so the page loads the sold-out product.
        StubServer.store().get("products", "102").put("stock", 0);
        start.openNext(OrderProductDetailInfoActivity.createIntent(start.current(), "102", false, false, false));
        OrderProductDetailInfoActivity detail = (OrderProductDetailInfoActivity) start.current();
        detail.findViewById(R.id.btn_buy).performClick();
        start.settle();

        assertEquals(detail.getString(R.string.product_stock_not_enough), ShadowToast.getTextOfLatestToast());
        // A null popupDialog shows that the buy click stopped at the stock check and never built
        // the popup.
        assertEquals(null, detail.popupDialog);
        assertEquals(OrderProductDetailInfoActivity.class, start.current().getClass());
        assertTrue(StubServer.store().where("orders", "userId", "32").isEmpty());
    }

    @Test
    public void theShopPageOrdersTheTwoProductsPicked() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(OrderNavigator.shopIntent(start.current(), "Mill Street Bakery", "71"));
        // The shop page has one child row per product of shop 71.
        ViewGroup products = (ViewGroup) start.current().findViewById(R.id.lay_order_products);
        assertEquals(2, products.getChildCount());
        for (int i = 0; i < products.getChildCount(); i++) {
            // One increase per row picks one unit of each product.
            products.getChildAt(i).findViewById(R.id.btn_increase).performClick();
        }
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        start.current().findViewById(R.id.btn_buy).performClick(); // cash, self pickup
        start.settle();

        ObjectNode order = StubServer.store().where("orders", "userId", "32").get(0);
        assertEquals(2, order.get("products").size());
        // 10.5 is one unit of 101 at 6.5 plus one unit of 102 at the 4.00 the payment test shows.
        // The review test's 14.5 follows the same way: 6.5 + 2 × 4.0.
        assertEquals("10.5", order.get("amount").asText());
        // An order placed with cash and self pickup starts at status 3.
        assertEquals(3, order.get("status").asInt()); // placed, waiting for the shop
        assertEquals(OrderPlacedDetailActivity.class, start.current().getClass());
    }

    @Test
    public void aReviewOfAReceivedOrderShowsOnTheProductReviewed() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // The order is seeded at status 1 with two product lines, so confirming receipt is
        // available straight away.
        ObjectNode accepted = new ObjectMapper().createObjectNode().put("userId", "32").put("sellerId", "31")
                .put("shopId", "71").put("title", "Sourdough loaf").put("amount", "14.5").put("payOnline", "0").put("status", 1);
        accepted.putArray("products").add(new ObjectMapper().createObjectNode().put("id", "101").put("num", 1))
                .add(new ObjectMapper().createObjectNode().put("id", "102").put("num", 2));
        String orderId = StubServer.store().add("orders", accepted).get("id").asText();
        OrderPlacedDetailActivity.start(start.current(), orderId, "1");
        start.settle();
        // The confirm-receipt button opens a confirm dialog, whose delete-id view is OK.
        start.current().findViewById(R.id.lay_take_status).findViewById(R.id.btn_confirm_order).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.delete).performClick();
        start.settle();
        assertEquals(14, StubServer.store().get("orders", orderId).get("status").asInt()); // received, to review

        // At status 14 the btn_cancel_order slot of the status layout leads to the reviews, as the
        // existing comment notes.
        start.current().findViewById(R.id.lay_take_status).findViewById(R.id.btn_cancel_order).performClick(); // reviews
        start.settle();
        ((ViewGroup) start.current().findViewById(R.id.valuation_list)).getChildAt(1)
                .findViewById(R.id.btn_comment_product).performClick(); // the rolls
        start.settle();
        ((RatingBar) start.current().findViewById(R.id.product_comment_score)).setRating(4);
        ((EditText) start.current().findViewById(R.id.comment_text)).setText("Soft and fresh");
        // The right header button submits the rating and text.
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();

        // The review is stored against the product of the row clicked, not the order's first
        // product.
        assertEquals("102", StubServer.store().where("reviews", "orderId", orderId).get(0).get("productId").asText());
        ProductCommentListActivity.start(start.current(), "102", 0);
        start.settle();
        // The product's review list shows the text and the reviewer's user name.
        assertTrue(start.texts().toString(), start.texts().contains("Soft and fresh") && start.texts().contains("bob"));
    }

    @Test
    public void aPhotoPickedForAReviewStaysWhenTheScreenIsMadeAgain() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // The order is seeded already received (status 14), so the reviews open without going
        // through the receipt steps.
        ObjectNode received = new ObjectMapper().createObjectNode().put("userId", "32").put("sellerId", "31")
                .put("shopId", "71").put("title", "Sourdough loaf").put("amount", "14.5").put("payOnline", "0").put("status", 14);
        received.putArray("products").add(new ObjectMapper().createObjectNode().put("id", "101").put("num", 1))
                .add(new ObjectMapper().createObjectNode().put("id", "102").put("num", 2));
        OrderPlacedDetailActivity.start(start.current(), StubServer.store().add("orders", received).get("id").asText(), "1");
        start.settle();
        start.current().findViewById(R.id.lay_take_status).findViewById(R.id.btn_cancel_order).performClick(); // reviews
        start.settle();
        ((ViewGroup) start.current().findViewById(R.id.valuation_list)).getChildAt(0)
                .findViewById(R.id.btn_comment_product).performClick();
        start.settle();
        ((ProductCommentCustomerActivity) start.current()).onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, new ArrayList<>(Arrays.asList("/sdcard/loaf.jpg"))));
        // recreate() destroys and rebuilds the activity, so the photo survives only if the screen
        // saves and restores it.
        start.current().recreate(); // as on turning the phone
        start.settle();

        // Exactly one thumbnail after rebuilding, neither lost nor duplicated.
        assertEquals(1, ((ViewGroup) start.current().findViewById(R.id.post_img_holder)).getChildCount());
    }

    @Test
    public void aCommentOnTheShopIsKeptWithTheShop() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        OrderCommentsActivity.start(start.current(), "71", 0, 9);
        start.settle();
        ((EditText) start.current().findViewById(R.id.text)).setText("Lovely bread");
        start.current().findViewById(R.id.civ_button_send).performClick();
        start.settle();

        // A comment on the shop is stored in comments with articleId equal to the shop id.
        assertEquals("Lovely bread", StubServer.store().where("comments", "articleId", "71").get(0).get("text").asText());
        // The screen is opened again so the comment is read back from the store rather than from
        // the old view.
        OrderCommentsActivity.start(start.current(), "71", 1, 9);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Lovely bread"));
    }

    @Test
    public void aMessageOnAProductIsKeptWithTheProduct() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ProductMessageListActivity.start(start.current(), "101", false);
        start.settle();
        ((EditText) start.current().findViewById(R.id.comment_edit_text)).setText("Is it vegan?");
        start.current().findViewById(R.id.btn_comment_send).performClick();
        start.settle();

        // Product messages share the comments collection, keyed by the product id in articleId.
        assertEquals("Is it vegan?", StubServer.store().where("comments", "articleId", "101").get(0).get("text").asText());
        ProductMessageListActivity.start(start.current(), "101", false);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Is it vegan?"));
    }

    @Test
    public void theOwnerAsksForAColumnForOneProduct() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        ShopProductApplyClipActivity.startForResult(start.current(), "101", false, 3, false);
        start.settle();
        ViewGroup clips = (ViewGroup) start.current().findViewById(R.id.lay_clip);
        for (int i = 0; i < clips.getChildCount(); i++) {
            // The static texts(View) reads one row's labels; only the row naming the wanted column
            // is clicked.
            if (JobStart.texts(clips.getChildAt(i)).contains("Neighbours")) {
                clips.getChildAt(i).performClick();
            }
        }
        start.current().findViewById(R.id.btn_confirm).performClick();
        start.settle();

        assertEquals(start.current().getString(R.string.product_apply_clip_confirm_notice), ShadowToast.getTextOfLatestToast());
        List<ObjectNode> asked = StubServer.store().where("clipApplications", "productId", "101");
        assertEquals(1, asked.size());
        // The single application names column 22, the row that was picked.
        assertEquals("22", asked.get(0).get("clipId").asText());
    }

    @Test
    public void theOwnerEditsAProductAndAddsOne() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Opens the editor on product 101 of shop 71 with its current values, which the test then
        // overwrites.
        OrderProductDetailEditActivity.startForEditWithDetails(start.current(), "101", "71", "", "Mill Street Bakery", "0", "0",
                true, true, new ArrayList<>(), "Sourdough loaf", "Baked every morning", "6.5", "6.5", "20", false, false,
                false, "", 0, 0, 0, "", "", "", 0, "", 0, true, false, 0);
        start.settle();
        OrderProductDetailEditActivity editor = (OrderProductDetailEditActivity) start.current();
        // submitProduct is called directly, bypassing the form. The id "101" makes this an update
        // of the existing product.
        editor.submitProduct("101", "71", new ArrayList<>(), "Sourdough loaf, large", "Baked at six", 8.0, 0.0, 15, 0,
                "0.0", 0, 0, 0, "", "", "", 0, null, 0);
        start.settle();
        // An empty id makes the same call create a new product in shop 71.
        editor.submitProduct("", "71", new ArrayList<>(), "Rye loaf", "Dark and dense", 5.5, 0.0, 8, 0,
                "0.0", 0, 0, 0, "", "", "", 0, null, 0);
        start.settle();

        ObjectNode edited = StubServer.store().get("products", "101");
        assertEquals("Sourdough loaf, large", edited.get("title").asText());
        assertEquals(8.0, edited.get("price").asDouble(), 0);
        assertEquals(15, edited.get("stock").asInt());
        List<ObjectNode> rye = StubServer.store().where("products", "title", "Rye loaf");
        assertEquals(1, rye.size());
        assertEquals("71", rye.get(0).get("shopId").asText());
        // Three products for the owner: the two already in the store plus the new rye loaf.
        assertEquals(3, StubServer.store().where("products", "userId", "31").size()); // 101, 102 and the rye
    }

    @Test
    public void aGroupDateOpensThePickerOnTheDateShown() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        OrderProductDetailEditActivity.startForEditWithDetails(start.current(), "101", "71", "", "Mill Street Bakery", "0", "0",
                true, true, new ArrayList<>(), "Sourdough loaf", "Baked every morning", "6.5", "6.5", "20", false, true,
                false, "5.0", 2, 0, 10, "2025-12-05 09:05:00", "2025-12-06 18:00:00", "", 0, "", 1, true, false, 0);
        start.settle();
        // The click opens a DatePickerDialog, which becomes the latest dialog.
        start.current().findViewById(R.id.text_group_start).performClick();

        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker months count from zero, so the string's month 12 shows as 11, while the year
        // and day stay as written.
        assertEquals(Arrays.asList(2025, 11, 5), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
    }

    @Test
    public void theDeliverySettingsOfTheShopLoadIntoItsSettingsPage() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Delivery settings are put on the shop before the page opens, so the page has to load
        // them from the server.
        StubServer.store().get("shops", "71").putObject("delivery").put("toHome", "1").put("area", "Mill Street and around");
        DispatchingSettingActivity.start(start.current(), "71");
        start.settle();

        assertEquals("Mill Street and around", ((EditText) start.current().findViewById(R.id.et_dispatch_area)).getText().toString());
        // The latest dialog here is the loading dialog, which must have closed once the load
        // settled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog has closed
    }

    @Test
    public void aNewShopIsStoredAsPreviewedAndItsManagementPageNamesItsRows() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000003", "carol123");
        // No ORDER_ID extra is given, so confirming publishes a new shop from the other extras.
        Intent preview = new Intent(start.current(), OrderProductPreviewActivity.class)
                .putExtra(IntentHelper.ORDER_TITLE, "Carol's Bike Corner").putExtra(IntentHelper.ORDER_MEMO, "Mon-Sat")
                .putExtra(IntentHelper.OWNER_NAME, "carol").putExtra(IntentHelper.OWNER_PHONE, "13800000003")
                .putExtra(IntentHelper.OWNER_ADDRESS, "1 Hill Road").putExtra(IntentHelper.CLIP_ID, "22");
        start.openNext(preview);
        start.current().findViewById(R.id.btn_confirm).performClick(); // 确认发布
        start.settle();

        assertEquals(start.current().getString(R.string.action_success), ShadowToast.getTextOfLatestToast());
        // The new shop belongs to the signed-in third user, id 33.
        List<ObjectNode> shops = StubServer.store().where("shops", "userId", "33");
        assertEquals(1, shops.size());
        ObjectNode shop = shops.get(0);
        // Each preview extra is stored under its field: title, name, phone, address and memo.
        assertEquals(Arrays.asList("Carol's Bike Corner", "carol", "13800000003", "1 Hill Road", "Mon-Sat"),
                Arrays.asList(shop.get("title").asText(), shop.get("name").asText(), shop.get("phone").asText(),
                        shop.get("address").asText(), shop.get("memo").asText()));

        // The management page is opened with the new shop's id read from the store.
        start.openNext(new Intent(start.current(), OrderListPreviewActivity.class)
                .putExtra(IntentUtils.EXTRA_ORDER_ITEM_ID, shop.get("id").asText()));
        start.settle();
        List<String> texts = start.texts();
        // The page must show both the shop's own values and the label of every management row.
        for (String shown : new String[]{"Carol's Bike Corner", "Mon-Sat", "1 Hill Road", "carol", // the rows' labels:
                "编辑店铺", "发布优惠券", "商品管理", start.current().getString(R.string.dispatch_setting)}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void anEditedShopSavedFromThePreviewIsStoredUnderItsFieldNames() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // With ORDER_ID set to 71, saving updates that shop instead of creating another.
        start.openNext(new Intent(start.current(), OrderProductPreviewActivity.class).putExtra(IntentHelper.ORDER_ID, "71")
                .putExtra(IntentHelper.ORDER_TITLE, "Mill Street Cafe").putExtra(IntentHelper.ORDER_MEMO, "Open 7-20")
                .putExtra(IntentHelper.OWNER_NAME, "alice b").putExtra(IntentHelper.OWNER_PHONE, "13800000011")
                .putExtra(IntentHelper.OWNER_ADDRESS, "5 Mill Street"));
        start.current().findViewById(R.id.btn_confirm).performClick(); // 保存
        start.settle();

        assertEquals(start.current().getString(R.string.action_success), ShadowToast.getTextOfLatestToast());
        ObjectNode shop = StubServer.store().get("shops", "71");
        assertEquals(Arrays.asList("Mill Street Cafe", "alice b", "13800000011", "5 Mill Street", "Open 7-20"),
                Arrays.asList(shop.get("title").asText(), shop.get("name").asText(), shop.get("phone").asText(),
                        shop.get("address").asText(), shop.get("memo").asText()));
    }

    @Test
    public void theShopsMapNamesTheShopOnItsMarker() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // LAT and LNG are passed as strings.
        start.openNext(new Intent(start.current(), OrderProductPreviewActivity.class).putExtra(IntentHelper.ORDER_ID, "71")
                .putExtra(IntentHelper.ORDER_TITLE, "Mill Street Bakery").putExtra(IntentHelper.OWNER_NAME, "alice")
                .putExtra(IntentHelper.LAT, "39.9").putExtra(IntentHelper.LNG, "116.4"));
        // The location button opens ShopMapLocationActivity, the current activity after settling.
        start.current().findViewById(R.id.btn_loc).performClick();
        start.settle();

        // The marker is read straight from the activity's field, and its title has to be the
        // shop's title extra.
        assertEquals("Mill Street Bakery", ((ShopMapLocationActivity) start.current()).marker.getTitle());
    }
}
