/*
 * Builds a scrolling preview page in code from intent extras: start packs every field into the
 * intent, and onCreate reads them back into one vertical column of text and image views. A plain
 * product (type 0) shows a single price. Any other type shows a sale label, the sale price, the
 * struck original price, the time span and the sale's counts. Description, shop picture and shop
 * line follow for every type, and the bitmaps are recycled when the screen is destroyed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * How a product being edited will look, before it is saved: its pictures (local ones read from the
 * phone), name, price (type 0), rush price (type 1) or group price (type 2) with the original
 * price struck out, the sale's times, least count, wanted, sold and unpaid counts and notice, the
 * description and the shop with its picture. A product not saved yet has no id (productId null).
 */
public class OrderProductDetailPreviewActivity extends FrameActivity {

    /**
     * Each value is stored under an extra named like its parameter, and onCreate must read the
     * same keys. Times arrive both as text (startTime, endTime) and as millis, and the millis win
     * when both are above zero.
     */
    public static void start(Activity activity, String productId, String name, String desc, double price,
                             double originalPrice, String shopImageId, String shopName, String shopSalesVolume,
                             String shopScore, List<ImageDraftImpl> images, int type, double salePrice,
                             String startTime, String endTime, int minAmount, String notice, int groupStatus,
                             int wantAmount, int sellAmount, long startMillis, long endMillis, int unpayAmount) {
        Intent intent = new Intent(activity, OrderProductDetailPreviewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("desc", desc);
        intent.putExtra("price", price);
        intent.putExtra("originalPrice", originalPrice);
        intent.putExtra("shopImageId", shopImageId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopSalesVolume", shopSalesVolume);
        intent.putExtra("shopScore", shopScore);
        // The list is copied into an ArrayList so it can go in as a Serializable extra. A null
        // list becomes an empty one, so onCreate finds no images rather than null.
        intent.putExtra("images", images == null ? new ArrayList<ImageDraftImpl>() : new ArrayList<ImageDraftImpl>(images));
        intent.putExtra("type", type);
        intent.putExtra("salePrice", salePrice);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("minAmount", minAmount);
        intent.putExtra("notice", notice);
        intent.putExtra("groupStatus", groupStatus);
        intent.putExtra("wantAmount", wantAmount);
        intent.putExtra("sellAmount", sellAmount);
        intent.putExtra("startMillis", startMillis);
        intent.putExtra("endMillis", endMillis);
        intent.putExtra("unpayAmount", unpayAmount);
        activity.startActivity(intent);
    }

    /**
     * The column every row is appended to, in call order; onDestroy recycles the bitmaps held
     * under it.
     */
    LinearLayout body;

    /**
     * Appends a text row with 24 px padding left and right and 8 px top and bottom, and returns it
     * so the caller can color or strike it.
     */
    TextView addText(CharSequence text, float size) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        view.setPadding(24, 8, 24, 8);
        body.addView(view);
        return view;
    }

    /**
     * Turns null into an empty string, so the shop line never prints the word null.
     */
    static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Fills the order_shop_amount format with the price as StringUtils.formatPrice writes it.
     */
    String amount(double value) {
        return String.format(getString(R.string.order_shop_amount), StringUtils.formatPrice(value));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ScrollView scroll = new ScrollView(this);
        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        // The scroll view holds only body. Every row goes into body, and the scroll view becomes
        // the content view at the very end.
        scroll.addView(body);
        addText(getString(R.string.order_shop_preview_notice), 18);
        // Screen width in pixels: each product image is laid out this wide, and local images are
        // decoded to fit within width by width.
        int width = getResources().getDisplayMetrics().widthPixels;
        List<ImageDraftImpl> images = (List<ImageDraftImpl>) intent.getSerializableExtra("images");
        if (images != null) {
            for (ImageDraftImpl image : images) {
                // Null entries and blank paths are skipped, so they leave no empty image slot.
                if (image == null || StringUtils.isBlank(image.getPath())) {
                    continue;
                }
                ImageView view = new ImageView(this);
                view.setAdjustViewBounds(true);
                body.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Local images are decoded from the file right here on the main thread. Others go
                // to the application's image cache with a URL built from the path.
                if (image.isLocal()) {
                    view.setImageBitmap(BitmapUtils.decodeSampledBitmap(image.getPath(), width, width));
                } else {
                    ((ZhiyueApplication) getApplication()).getImageCache()
                            .displayImage(ImageUrlBuilder.build(image.getPath()), view, null);
                }
            }
        }
        addText(intent.getStringExtra("name"), 18);
        // A missing type reads as 0, the plain product layout.
        int type = intent.getIntExtra("type", 0);
        double originalPrice = intent.getDoubleExtra("originalPrice", 0);
        if (type == 0) {
            // With no price extra, the original price is shown in its place.
            addText(amount(intent.getDoubleExtra("price", originalPrice)), 16).setTextColor(0xffE74C3C);
        } else {
            // Type 2 is labelled as a group buy; any other non-zero type is labelled as a rush
            // buy.
            addText(getString(type == 2 ? R.string.text_group_buy_product : R.string.text_rush_buy_product), 14);
            addText(amount(intent.getDoubleExtra("salePrice", 0)), 16).setTextColor(0xffE74C3C);
            // The original price is struck through beneath the sale price.
            addText(amount(originalPrice), 12).getPaint().setStrikeThruText(true);
            long start = intent.getLongExtra("startMillis", 0);
            long end = intent.getLongExtra("endMillis", 0);
            // DateUtils formats the millis only when both are above zero. For example, startMillis
            // 0 falls back to the startTime and endTime text joined by a dash.
            addText(start > 0 && end > 0 ? DateUtils.formatDateTime(start) + " - " + DateUtils.formatDateTime(end)
                    : intent.getStringExtra("startTime") + " - " + intent.getStringExtra("endTime"), 12);
            // The least count shows only when it is above zero.
            if (intent.getIntExtra("minAmount", 0) > 0) {
                addText(String.valueOf(intent.getIntExtra("minAmount", 0)), 12);
            }
            // Only a group sale (type 2) with groupStatus 1 shows the want count. Rush sales and
            // every other status show the sold count.
            if (type == 2 && intent.getIntExtra("groupStatus", 0) == 1) {
                // Before the group opens: how many want it.
                addText(String.valueOf(intent.getIntExtra("wantAmount", 0)), 12);
            } else {
                addText(String.format(getString(R.string.group_state_sell_amount), intent.getIntExtra("sellAmount", 0) + ""), 12);
            }
            // The unpaid count shows only when it is above zero.
            if (intent.getIntExtra("unpayAmount", 0) > 0) {
                addText(String.valueOf(intent.getIntExtra("unpayAmount", 0)), 12);
            }
            if (StringUtils.isNotBlank(intent.getStringExtra("notice"))) {
                addText(intent.getStringExtra("notice"), 12);
            }
        }
        if (StringUtils.isNotBlank(intent.getStringExtra("desc"))) {
            addText(intent.getStringExtra("desc"), 14);
        }
        // The shop picture is a fixed 96 by 96 px view loaded through the image cache, added only
        // when an id is given.
        if (StringUtils.isNotBlank(intent.getStringExtra("shopImageId"))) {
            ImageView shopImage = new ImageView(this);
            body.addView(shopImage, new LinearLayout.LayoutParams(96, 96));
            ((ZhiyueApplication) getApplication()).getImageCache()
                    .displayImage(ImageUrlBuilder.build(intent.getStringExtra("shopImageId")), shopImage, null);
        }
        // Name, sales volume and score are joined by two spaces each. Missing ones become empty,
        // so the separators still show.
        addText(text(intent.getStringExtra("shopName")) + "  " + text(intent.getStringExtra("shopSalesVolume"))
                + "  " + text(intent.getStringExtra("shopScore")), 13);
        setContentView(scroll);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps held by body's image views, including the locally decoded ones,
        // after the base teardown.
        BitmapRecycler.recycle(body);
    }
}
