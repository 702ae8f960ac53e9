/*
 * Builds a product page body in code and swaps it in where the layout's R.id.product_detail view
 * sat, keeping that view's id and position. bindProduct rebuilds the whole column each time.
 * groupLayout and relatedLayout live in fields and are reattached by it, so bindGroupStatus and
 * showRelatedProducts fill them separately. Group rows survive a rebind, but related rows are
 * cleared by it, so showRelatedProducts must follow bindProduct. The shop listener is stored so it
 * carries over to a rebuilt row, and the buy button is reached by id in the activity's layout.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

import java.util.List;
import java.util.Map;

/**
 * The body of a product's page (in place of R.id.product_detail): its pictures, name, prices,
 * description, sales, the shop (which opens it), the state of a group or rush sale, the reviews
 * and, for a product gone or sold out, the related products. The buy button is R.id.btn_buy.
 */
class ProductDetailView {
    final String productId;
    final String itemId;
    final Activity activity;
    final ImageLoader imageLoader;
    final int imageColumns;
    final LinearLayout root;
    /**
     * Root is cleared on each bind, but this layout is added back with its rows intact.
     */
    final LinearLayout groupLayout;
    /**
     * This layout is added back on each bind and then emptied, so related rows must be shown after
     * bindProduct.
     */
    final LinearLayout relatedLayout;
    /**
     * The latest shop row, or null before the first bind.
     */
    View shopRow;
    /**
     * Kept so each new shop row gets a listener that was set before the row was built.
     */
    View.OnClickListener shopClickListener;

    ProductDetailView(String productId, String itemId, Activity activity, ImageLoader imageLoader, int imageColumns) {
        this.productId = productId;
        this.itemId = itemId;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.imageColumns = imageColumns;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        groupLayout = new LinearLayout(activity);
        groupLayout.setOrientation(LinearLayout.VERTICAL);
        relatedLayout = new LinearLayout(activity);
        relatedLayout.setOrientation(LinearLayout.VERTICAL);
        // The layout must hold a view with this id that has a parent. The view is removed, and
        // root takes the same child index and the same id, so findViewById(R.id.product_detail)
        // now finds root.
        View slot = activity.findViewById(R.id.product_detail);
        ViewGroup parent = (ViewGroup) slot.getParent();
        int index = parent.indexOfChild(slot);
        parent.removeView(slot);
        root.setId(R.id.product_detail);
        parent.addView(root, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a padded text row to the given group and returns it for styling; the padding is 24 px
     * sideways and 8 px up and down.
     */
    TextView addText(ViewGroup into, CharSequence text, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setPadding(24, 8, 24, 8);
        into.addView(view);
        return view;
    }

    void bindProduct(String name, String desc, String price, String regularPrice, String finishTotal, String total,
                     double rate, String ownerAvatar, String ownerName, String ownerUserId, String ownerLevel,
                     boolean ownerIsAdmin, String ownerRoleTitle, String shopSells, String shopRate, String shopAddress,
                     List<Object> reviewCount, List<Object> commentCount, List<ProductReviewMeta> reviews,
                     List<ImageInfo> images, List<CommentBvo> comments, String shareText, boolean sharing,
                     boolean editMode, boolean showCartEntry, int type, String groupPrice, String groupStartTime,
                     String groupCloseTime, int groupMinAmount, int groupMaxAmount, String groupNotice,
                     int groupStatus, int groupWantAmount, int groupSellAmount, long groupStartDateTime,
                     long clientStartTime, long clientEndTime, ProductRecommendInfoMeta recommend,
                     int groupUnpayAmount, boolean showAsNormalProduct, boolean fromStreet, Map<String, String> data,
                     int stock, List<OrderProductMeta> relatedProducts) {
        // The previous bind's bitmaps are recycled before their views are dropped, since the
        // column is rebuilt from scratch.
        BitmapRecycler.recycle(root);
        root.removeAllViews();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (images != null) {
            for (ImageInfo image : images) {
                // Images with a blank id are skipped. List entries must be non-null, since
                // getImageId is called on each one.
                if (StringUtils.isBlank(image.getImageId())) {
                    continue;
                }
                ImageView view = new ImageView(activity);
                view.setAdjustViewBounds(true);
                root.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageLoader.displayImage(ImageUrlBuilder.build(image.getImageId()), view, null);
            }
        }
        addText(root, name, 18);
        // The sale price is used only when the product is not forced to show as normal, its type
        // is non-zero and a group price is given. For example, type 2 with groupPrice 9.9 shows
        // 9.9, but the same product with showAsNormalProduct shows price.
        boolean onSale = !showAsNormalProduct && type != 0 && StringUtils.isNotBlank(groupPrice);
        String shownPrice = onSale ? groupPrice : price;
        TextView priceView = addText(root, String.format(activity.getString(R.string.order_shop_amount), shownPrice), 16);
        priceView.setTextColor(0xffE74C3C);
        // The regular price is struck through only when it is given and differs, as text, from the
        // price shown, so an equal price is not repeated.
        if (StringUtils.isNotBlank(regularPrice) && !regularPrice.equals(shownPrice)) {
            TextView regular = addText(root, String.format(activity.getString(R.string.order_shop_amount), regularPrice), 12);
            regular.getPaint().setStrikeThruText(true);
        }
        // Finished over total, then the rate with one decimal; for example, rate 4.5 gives 12 / 30
        // 4.5.
        addText(root, finishTotal + " / " + total + "  " + String.format("%.1f", rate), 12);
        // Stock shows only when it is above zero.
        if (stock > 0) {
            addText(root, String.valueOf(stock), 12);
        }
        if (StringUtils.isNotBlank(desc)) {
            addText(root, desc, 14);
        }
        // The sale notice shows only while the sale price is shown.
        if (onSale && StringUtils.isNotBlank(groupNotice)) {
            addText(root, groupNotice, 12);
        }
        // Reattaches groupLayout, keeping any rows bindGroupStatus gave it.
        root.addView(groupLayout);
        LinearLayout shop = new LinearLayout(activity);
        shop.setOrientation(LinearLayout.HORIZONTAL);
        ImageView avatar = new ImageView(activity);
        shop.addView(avatar, new LinearLayout.LayoutParams(96, 96));
        if (StringUtils.isNotBlank(ownerAvatar)) {
            imageLoader.displayImage(ImageUrlBuilder.build(ownerAvatar), avatar, null);
        }
        LinearLayout shopText = new LinearLayout(activity);
        shopText.setOrientation(LinearLayout.VERTICAL);
        // The role title is appended after a space only when it is not blank.
        addText(shopText, ownerName + (StringUtils.isNotBlank(ownerRoleTitle) ? " " + ownerRoleTitle : ""), 14);
        addText(shopText, shopSells + "  " + (shopRate == null ? "" : shopRate), 12);
        if (StringUtils.isNotBlank(shopAddress)) {
            addText(shopText, shopAddress, 12);
        }
        shop.addView(shopText);
        // The new row replaces the old one in shopRow and gets the stored listener, which may
        // still be null.
        shopRow = shop;
        shop.setOnClickListener(shopClickListener);
        root.addView(shop);
        if (reviews != null) {
            for (ProductReviewMeta review : reviews) {
                addText(root, review.getReview(), 13);
            }
        }
        // Reattached and then emptied, so related products shown before this bind are dropped.
        root.addView(relatedLayout);
        relatedLayout.removeAllViews();
    }

    /** The state of a group or rush sale: opens at, closes at, how many want it, bought and unpaid, and the counts. */
    void bindGroupStatus(int status, int wantAmount, int sellAmount, long clientStartTime, long clientEndTime,
                         int unpayAmount, int minAmount, int maxAmount, int type, String regularPrice, String price,
                         String groupPrice, int stock, List<OrderProductMeta> relatedProducts) {
        // The group rows are rebuilt from scratch on each call.
        groupLayout.removeAllViews();
        addText(groupLayout, DateUtils.formatDateTime(clientStartTime) + " - " + DateUtils.formatDateTime(clientEndTime), 12);
        // Status 1 shows how many want it; any other status shows the sold count.
        if (status == 1) {
            addText(groupLayout, String.valueOf(wantAmount), 12);
        } else {
            addText(groupLayout, String.format(activity.getString(R.string.group_state_sell_amount), sellAmount + ""), 12);
        }
        // The range line shows when either bound is above zero; for example, a max of 5 alone
        // shows 0 - 5.
        if (minAmount > 0 || maxAmount > 0) {
            addText(groupLayout, minAmount + " - " + maxAmount, 12);
        }
        if (unpayAmount > 0) {
            addText(groupLayout, String.valueOf(unpayAmount), 12);
        }
    }

    /** The related products of a product gone or sold out, each opening its own page. */
    void showRelatedProducts(List<OrderProductMeta> relatedProducts) {
        // Old rows go first, and a null list leaves the section empty.
        relatedLayout.removeAllViews();
        if (relatedProducts == null) {
            return;
        }
        for (final OrderProductMeta product : relatedProducts) {
            TextView row = addText(relatedLayout, product.getName() + "  "
                    + String.format(activity.getString(R.string.order_shop_amount), product.getPrice()), 14);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the related product's own page with both flags false.
                    OrderProductDetailInfoActivity.start(activity, product.getId(), false, false);
                }
            });
        }
    }

    /**
     * Stores the listener for future rows and sets it on the current row if a bind has already
     * run, so either call order works.
     */
    void setOnShopClickListener(View.OnClickListener listener) {
        shopClickListener = listener;
        if (shopRow != null) {
            shopRow.setOnClickListener(listener);
        }
    }

    /**
     * The buy button lives in the activity's layout, not in root, so rebinds never touch its
     * listener, text or enabled state.
     */
    void setOnBuyClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.btn_buy).setOnClickListener(listener);
    }

    void setBuyButtonText(String text) {
        ((Button) activity.findViewById(R.id.btn_buy)).setText(text);
    }

    /** The buy button's text, which tells whether the group notice is asked for. */
    String getGroupNoticeText() {
        // Reads back the text that setBuyButtonText last set, or the layout's text if it was never
        // set.
        return ((Button) activity.findViewById(R.id.btn_buy)).getText().toString();
    }

    void setBuyButtonEnabled(boolean enabled) {
        activity.findViewById(R.id.btn_buy).setEnabled(enabled);
    }

    /** Lets go of the pictures shown. */
    void release() {
        // Recycles the bitmaps under root, including the group and related rows; the views
        // themselves stay attached.
        BitmapRecycler.recycle(root);
    }
}
