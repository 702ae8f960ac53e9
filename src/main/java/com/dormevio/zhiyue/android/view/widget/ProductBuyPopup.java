/*
 * Builds a full-screen, focusable purchase popup where the user picks a quantity for one product
 * and starts checkout. The constructor stores the activity, item and product metadata and two
 * request codes in package-private fields. init then inflates the layout, configures the window
 * and binds the name, stock, limit, dispatch options, price, count control and thumbnail. The buy
 * button is wired separately by bindBuyButton, whose BuyClickListener reads those same fields at
 * click time. The maximum count is the group limit for group or rush products with a positive
 * limit, otherwise the stock.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.List;
import java.util.Map;

public class ProductBuyPopup extends PopupWindow {
    /**
     * Holds the inflated layout; BuyClickListener looks up the count view through it.
     */
    View contentView;
    Activity activity;
    OrderItemMeta orderItemMeta;
    OrderProductMeta orderProductMeta;
    /**
     * Request codes passed on to the order-confirmation and login screens respectively.
     */
    int confirmRequestCode;
    int loginRequestCode;

    public ProductBuyPopup(final Activity activity, OrderProductMeta orderProductMeta,
                           OrderItemMeta orderItemMeta, int confirmRequestCode,
                           int loginRequestCode, ImageLoader imageLoader, Integer countNum,
                           IncreaseDecreaseCountView.CountChangeHandler countChangeHandler) {
        super(activity);
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
        this.orderProductMeta = orderProductMeta;
        this.confirmRequestCode = confirmRequestCode;
        this.loginRequestCode = loginRequestCode;
        // Must run after the fields above are set, since init and bindViews read them.
        init(imageLoader, countNum, countChangeHandler);
    }

    public void init(final ImageLoader imageLoader, Integer countNum,
                     final IncreaseDecreaseCountView.CountChangeHandler countChangeHandler) {
        contentView = View.inflate(activity,
                R.layout.product_detail_place, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.order_window_animation);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // For example, a group product with limit 3 and stock 10 caps at 3; with limit 0, or for a
        // plain product with stock 10, the cap is the stock, 10.
        int maxCount = orderProductMeta.getGroupLimit() > 0
                && orderProductMeta.getProductTypeGroupOrRush() ? orderProductMeta.getGroupLimit()
                : orderProductMeta.getStock();
        bindViews(activity, imageLoader, contentView, orderProductMeta,
                orderItemMeta, countNum, maxCount, countChangeHandler);
        // Tapping the preview area closes the popup.
        contentView.findViewById(R.id.lay_preview).setOnClickListener(
                new PopupDismissListener(this));
    }

    /**
     * Fills every static view from the metadata and configures the count control; it works only
     * through parentView and the arguments, never through window state.
     */
    private static void bindViews(Activity activity, ImageLoader imageLoader, View parentView, OrderProductMeta orderProductMeta,
                                  OrderItemMeta orderItemMeta, Integer countNum, Integer maxCountNum,
                                  IncreaseDecreaseCountView.CountChangeHandler countChangeHandler) {
        ((TextView) parentView.findViewById(R.id.text_product_name))
                .setText(orderProductMeta.getName());

        // A stock of zero or below shows the not-enough text instead of a number.
        if (orderProductMeta.getStock() > 0) {
            ((TextView) parentView.findViewById(R.id.text_stock))
                    .setText(String.format(
                            activity.getString(R.string.product_stock),
                            orderProductMeta.getStock() + ""));
        } else {
            ((TextView) parentView.findViewById(R.id.text_stock))
                    .setText(R.string.product_stock_not_enough);
        }

        // Uses the same condition as the cap in init, so the limit text is visible exactly when
        // the count control is capped by the group limit.
        if (orderProductMeta.getProductTypeGroupOrRush()
                && orderProductMeta.getGroupLimit() > 0) {
            parentView.findViewById(R.id.tv_group_limit).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_sell_num).setVisibility(View.VISIBLE);
            ((TextView) parentView.findViewById(R.id.tv_group_limit))
                    .setText(String.format(activity.getString(R.string.product_group_limit), orderProductMeta.getGroupLimit()));

        } else {
            parentView.findViewById(R.id.tv_group_limit).setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_sell_num).setVisibility(View.GONE);
        }

        bindDispatchOptions(activity, parentView, orderItemMeta, orderProductMeta);

        // Group or rush products show getGroupPrice unchanged; others format the double price to
        // two decimals, so 12.5 becomes "12.50".
        double price = orderProductMeta.getDoublePrice();
        if (orderProductMeta.getProductTypeGroupOrRush()) {
            ((TextView) parentView.findViewById(R.id.text_product_price))
                    .setText(String.format(
                            activity.getString(R.string.order_shop_amount),
                            orderProductMeta.getGroupPrice()));
        } else {
            ((TextView) parentView.findViewById(R.id.text_product_price))
                    .setText(String.format(
                            activity.getString(R.string.order_shop_amount),
                            String.format("%.2f", price)));
        }

        ((IncreaseDecreaseCountView) parentView.findViewById(R.id.count_manager)).setEnabled(true);
        ((IncreaseDecreaseCountView) parentView.findViewById(R.id.count_manager)).setCount(countNum);
        ((IncreaseDecreaseCountView) parentView.findViewById(R.id.count_manager)).setMaxCount(maxCountNum);
        ((IncreaseDecreaseCountView) parentView.findViewById(R.id.count_manager)).setCountChangeHandler(countChangeHandler);

        // Converts 75 density-independent pixels to pixels; at density 2.0 the thumbnail request
        // is 150 by 150.
        int wh = (int) (75 * ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().density);

        String imagePath = orderProductMeta.getImageId();

        // A blank imageId falls back to the first entry of the image list when that list is
        // non-empty.
        if (StringUtils.isBlank(imagePath)
                && orderProductMeta.getImages() != null
                && orderProductMeta.getImages().size() > 0) {
            List<ImageInfo> images = orderProductMeta.getImages();
            ImageInfo image = images.get(0);
            imagePath = image.getImageId();
        }

        // With no image path at all, the placeholder text shows and the progress bar is hidden
        // because no load starts.
        if (StringUtils.isBlank(imagePath)) {
            parentView.findViewById(R.id.text_no_text).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        } else {
            loadImage(imageLoader,
                    (ImageView) parentView
                            .findViewById(R.id.product_small_img),
                    imagePath, wh, wh);
        }
    }

    /**
     * Builds a URL sized width by height and hands it to the loader with a do-nothing callback, so
     * the loader alone fills imageView; blank paths are skipped.
     */
    private static void loadImage(ImageLoader imageLoader, ImageView imageView, String pic, int width,
                                  int height) {
        if (!StringUtils.isBlank(pic)) {
            imageLoader.displayImage(ImageUrlBuilder.buildImageUrl(pic, width, height), imageView,
                    new EmptyBitmapCallback());
        }
    }

    /**
     * Lets the host capture the count view before BuyClickListener sends an anonymous user to
     * login.
     */
    public static interface PurchaseCallback {
        public void onCountReady(IncreaseDecreaseCountView countView);
    }

    public void bindBuyButton(final PurchaseCallback callback) {
        // Only group products, not rush ones, get the group confirm label; others keep the
        // layout's text.
        if (orderProductMeta.getProductTypeGroup())
            ((Button) contentView.findViewById(R.id.btn_buy))
                    .setText(activity.getString(R.string.order_group_product_place_confirm));
        // The listener reads this popup's fields at click time, so later changes to them affect
        // the next purchase.
        contentView.findViewById(R.id.btn_buy).setOnClickListener(new BuyClickListener(this, callback));
    }

    /**
     * Styles the self-pickup and home-delivery labels from the item's string params.
     */
    private static void bindDispatchOptions(Activity activity, View parentView, OrderItemMeta orderItemMeta,
                                            OrderProductMeta orderProductMeta) {
        Map<String, String> params = orderItemMeta.getParams();
        String shippingBySelf = params.get("toHome");
        String selfMention = params.get("self");

        TextView tvSelfPickUp = (TextView) parentView.findViewById(R.id.tv_self);
        TextView tvShippingBySelf = (TextView) parentView.findViewById(R.id.tv_to_home);
        IncreaseDecreaseCountView countManager = (IncreaseDecreaseCountView) parentView.findViewById(R.id.count_manager);
        // Only the exact string "1" for "self" selects the yes text and color; a missing key or
        // any other value selects the no text.
        if (selfMention != null && "1".equals(selfMention)) {
            tvSelfPickUp.setBackgroundColor(activity.getResources().getColor(R.color
                    .iOS7_d0));
            tvSelfPickUp.setText(activity.getString(R.string.dispatch_self_yes));
        } else {
            tvSelfPickUp.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            tvSelfPickUp.setText(activity.getString(R.string.dispatch_self_no));
        }

        // Only "0" for "toHome" marks delivery unavailable; any other value, including a missing
        // key, installs a ShippingHintListener that rewrites the label from the minimum amount on
        // each count text the count control reports.
        if (shippingBySelf != null && "0".equals(shippingBySelf)) {
            tvShippingBySelf.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            tvShippingBySelf.setText(activity.getString(R.string.dispatch_to_home_no));
        } else {
            String minAmount = params.get("minAmount");
            countManager.setOnCountChangeListener(new ShippingHintListener(minAmount, orderProductMeta, tvShippingBySelf, activity));
        }

    }
}
