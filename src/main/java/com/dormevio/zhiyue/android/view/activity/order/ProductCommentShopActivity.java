/*
 * Shows one order's products, each with its review if it has one. The caller passes the order
 * number and a serialized product list in the intent. onCreate asks AccountInfoLoader for the
 * order's reviews, and ReviewLoadListener either shows a failure toast or hands the result to
 * bindReviews. bindReviews pairs each product with its review by product id, and addCommentItem
 * inflates one row per pair into the valuation_list container. Review pictures go into a fixed set
 * of eight slot views, and the list's bitmaps are recycled in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ProductCommentShopActivity extends FrameActivity {
    /**
     * Image id of the most recently added row; each addCommentItem call that finds a product image
     * overwrites it.
     */
    String imageId;

    /**
     * Launches the screen and expects a result under requestCode. The cast to Serializable is
     * checked only at runtime, so the list passed in must be serializable. bindReviews reads the
     * list back under the same "ProductCountMetaList" key.
     */
    public static void startForResult(Activity activity, String orderNo, List<OrderProductCountMeta> dataInfoList, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentShopActivity.class);
        intent.putExtra("OrderId", orderNo);
        intent.putExtra("ProductCountMetaList", (Serializable) dataInfoList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_shop_comment_details);
        initSlidingMenu();
        // Margin touch mode limits dragging the sliding menu open to the edge area, so the list
        // content underneath can take ordinary touches.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.product_comment_details_title);
        String orderNo = getIntent().getStringExtra("OrderId");
        // With a blank order number nothing is requested and the list stays empty. The create-end
        // instrumentation call is still made on both branches before returning.
        if (StringUtils.isBlank(orderNo)) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // Requests the reviews for this order. Progress and outcome come back through
            // ReviewLoadListener, which must therefore run after setContentView has created the
            // progress and list views.
            new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).load(orderNo, true, null, false, new ReviewLoadListener());
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's views and bindReviews
     * directly.
     */
    class ReviewLoadListener implements AccountInfoLoader.ReviewLoadCallback {
        ReviewLoadListener() {
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Exception ex, ProductReviewMetas metas, int maxReviewsPerOrder, boolean isBlock) {
            // The progress indicator is hidden whether the load succeeded or
            // failed.
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // A null result with no exception also counts as a failure. In that case the toast
            // text is the action_fail string followed by a bare colon.
            if (ex != null || metas == null) {
                ToastUtils.show(getActivity(), new StringBuilder().append(getString(R.string.action_fail)).append(":").append(ex != null ? ex.getMessage() : "").toString());
            } else {
                bindReviews(metas);
            }
        }
    }

    private void bindReviews(ProductReviewMetas metas) {
        // Products come from the launching intent, not from the review response. Every ordered
        // product therefore gets a row, even when it has no review.
        List<OrderProductCountMeta> listPro = (List) getIntent().getSerializableExtra("ProductCountMetaList");
        if (listPro == null) {
            return;
        }
        // mapPro indexes products by id, and mapRe indexes reviews by product id. In either map, a
        // later duplicate id replaces the earlier entry.
        Map<String, OrderProductCountMeta> mapPro = new HashMap<>();
        Map<String, ProductReviewMeta> mapRe = new HashMap<>();
        List<ProductExtMeta> listExt = new ArrayList<>();
        for (OrderProductCountMeta pro : listPro) {
            mapPro.put(pro.getId(), pro);
        }
        List<ProductReviewMeta> listRe = metas.getItems();
        if (listRe.size() > 0) {
            for (ProductReviewMeta item : listRe) {
                mapRe.put(item.getProductId(), item);
            }
        } else {
            // An empty review list sets mapRe to null, which sends every row down the branch below
            // that clears its review.
            mapRe = null;
        }
        for (OrderProductCountMeta pro2 : listPro) {
            ProductExtMeta meta = new ProductExtMeta();
            // The product is looked up again by its own id. If two products share an id, both rows
            // get the product stored last under that id.
            meta.setOrderProductCountMeta(mapPro.get(pro2.getId()));
            meta.setProductId(pro2.getId());
            listExt.add(meta);
        }
        if (mapRe == null) {
            for (ProductExtMeta meta2 : listExt) {
                meta2.setProductReviewMeta(null);
            }
        } else {
            for (ProductExtMeta meta3 : listExt) {
                // A product with no matching review gets null here. addCommentItem then shows the
                // none text and hides review_body.
                meta3.setProductReviewMeta(mapRe.get(meta3.getProductId()));
            }
        }
        // Rows are appended to the screen in the order of the intent's product list.
        for (ProductExtMeta meta4 : listExt) {
            addCommentItem(meta4);
        }
    }

    private void addCommentItem(ProductExtMeta meta) {
        OrderProductCountMeta orderProductCountMeta = meta.getOrderProductCountMeta();
        ProductReviewMeta productReviewMeta = meta.getProductReviewMeta();
        // The row is inflated with no parent, so its layout params are set by hand before it is
        // added to valuation_list.
        View orderCommentItem = getLayoutInflater().inflate(R.layout.product_shop_comment_item, null);
        ((TextView) orderCommentItem.findViewById(R.id.order_commodity_name)).setText(orderProductCountMeta.getName());
        ((TextView) orderCommentItem.findViewById(R.id.order_commodity_price)).setText(new StringBuilder().append(String.valueOf(orderProductCountMeta.getPrice())).append("元").toString());
        ((TextView) orderCommentItem.findViewById(R.id.order_commodity_count)).setText(new StringBuilder().append("×").append(Integer.valueOf(orderProductCountMeta.getNum()).toString()).toString());
        // There are three states. No review shows the none text and hides the body. Status "0"
        // shows the done text. Any other status shows the remove text. The body is visible in both
        // reviewed cases.
        if (productReviewMeta == null) {
            ((TextView) orderCommentItem.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_none_text);
            orderCommentItem.findViewById(R.id.review_body).setVisibility(View.GONE);
        } else {
            if (StringUtils.equals(productReviewMeta.getStatus(), "0")) {
                ((TextView) orderCommentItem.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_done_text);
                orderCommentItem.findViewById(R.id.review_body).setVisibility(View.VISIBLE);
            } else {
                ((TextView) orderCommentItem.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_remove);
                orderCommentItem.findViewById(R.id.review_body).setVisibility(View.VISIBLE);
            }
            ((TextView) orderCommentItem.findViewById(R.id.comment_date)).setText(DateUtils.format(productReviewMeta.getCreateTime()));
            ((RatingBar) orderCommentItem.findViewById(R.id.product_comment_score)).setRating(productReviewMeta.getRating());
            // A blank review text hides the text view, so the row shows only the rating and date.
            if (StringUtils.isBlank(productReviewMeta.getReview())) {
                ((TextView) orderCommentItem.findViewById(R.id.comment_text)).setVisibility(View.GONE);
            } else {
                ((TextView) orderCommentItem.findViewById(R.id.comment_text)).setVisibility(View.VISIBLE);
                ((TextView) orderCommentItem.findViewById(R.id.comment_text)).setText(productReviewMeta.getReview());
            }
            // A null or empty image list hides the picture strip. bindPictures repeats the same
            // check itself.
            if (productReviewMeta.getImages() == null || productReviewMeta.getImages().size() <= 0) {
                orderCommentItem.findViewById(R.id.comment_pic).setVisibility(View.GONE);
            } else {
                orderCommentItem.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
                bindPictures(productReviewMeta.getImages(), orderCommentItem);
            }
            // With neither text nor pictures, the whole content block is hidden, so no empty gap
            // is left under the rating.
            if ((productReviewMeta.getImages() == null || productReviewMeta.getImages().size() <= 0) && StringUtils.isBlank(productReviewMeta.getReview())) {
                orderCommentItem.findViewById(R.id.comment_content).setVisibility(View.GONE);
            }
        }
        // Thumbnail edge is 50dp converted to pixels, truncated. At density 3.0 this gives 150,
        // used for both width and height.
        int imgWidth = (int) (50.0f * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        // The blank test is on getImage(). When it is blank, a placeholder view is shown;
        // otherwise the first entry of getImages() is loaded as a square thumbnail.
        if (StringUtils.isBlank(orderProductCountMeta.getImage())) {
            orderCommentItem.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
        } else {
            this.imageId = orderProductCountMeta.getImages()[0];
            loadImage((ImageView) orderCommentItem.findViewById(R.id.img_order_commodity_item), this.imageId, imgWidth, imgWidth);
        }
        // Each row gets a 10dp bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dpToPx(10));
        orderCommentItem.setLayoutParams(params);
        ((LinearLayout) findViewById(R.id.valuation_list)).addView(orderCommentItem);
    }

    /**
     * Builds a sized URL for the image id and lets the application's image cache display it, with
     * ShopEmptyImageCallback handling the outcome. A blank id leaves the ImageView untouched.
     */
    private void loadImage(ImageView logo, String logoUrl, int width, int height) {
        if (!StringUtils.isBlank(logoUrl)) {
            ((ZhiyueApplication) getApplication()).getImageCache().display(ImageUrlBuilder.buildUrl(logoUrl, width, height), logo, new ShopEmptyImageCallback(this));
        }
    }

    /**
     * For example, 10dp at density 2.0 returns 20.
     */
    private int dpToPx(int dp) {
        // The cast truncates, so 3dp at density 1.5 gives 4, not 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and recycles the bitmaps held under valuation_list, which
        // contains every product row.
        BitmapRecycler.recycle(findViewById(R.id.valuation_list));
    }

    /**
     * Each ImageInfo is wrapped in an ImageDraftImpl, and the i-th one is bound into the i-th slot
     * id. Slots past the image count are left as the layout defines them.
     */
    private void bindPictures(List<ImageInfo> images, View commentView) {
        if (images == null || images.size() == 0) {
            commentView.findViewById(R.id.comment_pic).setVisibility(View.GONE);
            return;
        }
        commentView.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
        int[] resIds = new int[]{R.id.comment_pics_inc1, R.id.comment_pics_inc2, R.id.comment_pics_inc3, R.id.comment_pics_inc4, R.id.comment_pics_inc5, R.id.comment_pics_inc6, R.id.comment_pics_inc7, R.id.comment_pics_inc8};
        // The full list goes to every slot's click listener along with that slot's index, so a tap
        // carries both the whole set and the position tapped.
        ArrayList<ImageDraftImpl> anserPics = new ArrayList();
        for (ImageInfo file : images) {
            anserPics.add(new ImageDraftImpl(file));
        }
        for (int i = 0; i < anserPics.size(); i++) {
            bindPicture(commentView.findViewById(resIds[i]), i, anserPics.get(i), anserPics);
        }
    }

    /**
     * Every picture is requested at 50dp square. Local files go through displayLocal and others
     * through display, each with a callback tied to the slot container.
     */
    private void bindPicture(View picContainer, int position, ImageDraftImpl file, List<ImageDraftImpl> list) {
        ImageLoader imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
        int photoSize = (int) (50.0f * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        picContainer.setVisibility(View.VISIBLE);
        picContainer.setOnClickListener(new ShopImageClickListener(this,list, position));
        ImageView pic = (ImageView) picContainer.findViewById(R.id.shop_pics1);
        if (file.isLocal()) {
            imageLoader.displayLocal(file.getPath(), photoSize, photoSize, pic, new ShopProgressHideCallback(this,picContainer));
        } else {
            imageLoader.display(file.getPath(), photoSize, photoSize, pic, new ShopProgressCallback(this,picContainer));
        }
    }

    /**
     * This and the following lifecycle overrides only wrap the superclass call with
     * performance-instrumentation hooks and add no screen behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
