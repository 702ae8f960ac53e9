/*
 * Shows one ordered product with either a form for rating and reviewing it or a review already
 * posted, chosen from the intent extras that start fills in. setupContent reads those extras and
 * picks one of three modes: editing when no review was passed, a read-only review with a delete
 * button when its status is "0", and a read-only review marked deleted otherwise. The
 * DraftImageAddView it creates holds the attached images. Their list survives recreation through
 * onSaveInstanceState and onCreate, and picker results reach it through onActivityResult. Submit
 * and delete results arrive through the two ActionCallback classes, which set a result intent
 * carrying the order id for the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.service.draft.DraftImageAddView;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProductCommentCustomerActivity extends FrameActivity {

    Button submitButton;
    EditText commentEdit;
    RatingBar scoreBar;
    TextView commentCountView;
    String orderId;
    View statusLayout;
    /**
     * Created in setupContent, and stays null until then, which is why onCreate, onDestroy and
     * onActivityResult check it before use.
     */
    DraftImageAddView draftHelper = null;

    /**
     * First entry of the product's image id array; set only when the product has an image.
     */
    String imageId;
    ImageLoader imageLoader;
    /**
     * Each showProgressDialog call replaces it, and DeleteCallback dismisses it, so a dialog must
     * have been shown before a delete result arrives.
     */
    Dialog progressDialog;
    List<ImageDraftImpl> imageDrafts;

    OrderProductCountMeta orderProductCountMeta;
    /**
     * Null means the product has not been reviewed yet; otherwise it drives both read-only modes.
     */
    ProductReviewMeta productReview;

    /**
     * Starts the screen for a result. setupContent reads the three extras back under the same
     * keys, and a null review meta selects edit mode.
     */
    public static void start(Activity activity, OrderProductCountMeta orderProductCountMeta, ProductReviewMeta productReviewMeta, String orderId, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentCustomerActivity.class);
        intent.putExtra("ProductReviewMeta", productReviewMeta);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("ProductCountMeta", orderProductCountMeta);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());

		super.onCreate(savedInstanceState);

        setContentView(R.layout.product_customer_comment_details);

        initSlidingMenu();
        // Sliding-menu drags start only from the screen margin.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        initHeader(true);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.product_comment_details_title);

        statusLayout = findViewById(R.id.lay_take_status);
        // Both the status layout and the submit button start hidden. setupEditMode shows the
        // submit button and showDeletableReview shows the status layout.
        statusLayout.setVisibility(View.GONE);
        findViewById(R.id.body).setClickable(true);
        submitButton = (Button) findViewById(R.id.btn_header_right_0);
        submitButton.setText(R.string.product_comment_submit);
        submitButton.setVisibility(View.GONE);

        // This has to run after submitButton and statusLayout are found, because every mode
        // toggles them, and before the saved images go to the draftHelper it creates.
        setupContent();

        // Restores images attached before recreation, using the key written in
        // onSaveInstanceState. A missing or unreadable value either yields null or throws, and
        // both cases leave draftHelper unchanged.
        if (savedInstanceState != null) {
            String imgs = savedInstanceState.getString("ExtraImageList");
            try {
                List<ImageDraftImpl> imageDraftList = JsonParser
                        .parseList(imgs, ImageDraftImpl.class);
                if (imageDraftList != null && draftHelper != null) {
                    draftHelper.setImages(imageDraftList);
                }
            } catch (Exception ex) {
                // don't care
            }
        }

		NBSAppInstrumentation.activityCreateEndIns();
	}

    private void setupContent() {

        // The body stays hidden until one of the three modes makes it visible.
        findViewById(R.id.body).setVisibility(View.GONE);

        imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
        scoreBar = (RatingBar) findViewById(R.id.product_comment_score);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        commentEdit = (EditText) findViewById(R.id.comment_text);

        ImageView image = (ImageView) findViewById(R.id.img_order_commodity_item);
        TextView name = (TextView) findViewById(R.id.order_commodity_name);
        TextView price = (TextView) findViewById(R.id.order_commodity_price);
        TextView count = (TextView) findViewById(R.id.order_commodity_count);

        orderProductCountMeta = (OrderProductCountMeta) getIntent()
                .getSerializableExtra("ProductCountMeta");
        productReview = (ProductReviewMeta) getIntent().getSerializableExtra("ProductReviewMeta");
        orderId = getIntent().getStringExtra("OrderId");

        // orderProductCountMeta is used without a null check, so start must always pass it.
        name.setText(orderProductCountMeta.getName());
        // The price is followed by the 元 suffix and the count is shown as ×N, so a count of 3
        // displays as ×3.
        price.setText(orderProductCountMeta.getPrice() + "元");
        count.setText("×" + Integer.valueOf(orderProductCountMeta.getNum()).toString());
        // Converts 50 dp to pixels. On a density-2.0 screen this gives 100 px, used as both the
        // width and height of the requested thumbnail.
        int sizeInDP = (int) (((ZhiyueApplication) getApplication()).getDisplayMetrics().density * 50);
        // The emptiness check uses getImage(), but the id loaded is the first element of
        // getImages(). With no image, a placeholder view is shown instead.
        if (!StringUtils.isEmpty(orderProductCountMeta.getImage())) {
            imageId = orderProductCountMeta.getImages()[0];
            loadProductImage(image, imageId, sizeInDP, sizeInDP);
        } else {
            findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
        }

        // The 0 and 1 passed here match the two request codes that onActivityResult forwards to
        // this helper.
        draftHelper = new DraftImageAddView(this,
                ((ZhiyueApplication) getApplication()).getDownloadManager(),
                imageLoader,
                (LinearLayout) findViewById(R.id.post_img_holder),
                findViewById(R.id.btn_add_img),
                0, 1,
                false, 8, new ImageLimitListener(this));
        // Only a null review selects editing. A successful delete later calls showDeletedReview
        // with this same productReview object.
        if (productReview == null) {
            setupEditMode();
        } else {// 已经评论
            // status "0": the review is still shown with a delete button
            if (StringUtils.equals(productReview.getStatus(), "0")) {
                showDeletableReview();
            } else {
                showDeletedReview();
            }
        }
    }

    /**
     * orderId is also read in setupContent, so every mode's buildResultIntent carries the OrderId.
     */
    private void setupEditMode() {
        findViewById(R.id.body).setVisibility(View.VISIBLE);
        findViewById(R.id.body).setEnabled(true);
        orderId = getIntent().getStringExtra("OrderId");

        // Rating changes go to RatingChangeListener, and taps on submit go to
        // SubmitCommentListener.
        scoreBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        submitButton.setVisibility(View.VISIBLE);

        KeyboardUtils2.limitTextLength(commentEdit, commentCountView, 100,
                ProductCommentCustomerActivity.this);
        submitButton.setOnClickListener(new SubmitCommentListener(this));

        findViewById(R.id.body).setOnTouchListener(
                new KeyboardTouchListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Serialises the helper's current image infos to JSON under the key that onCreate
            // reads. Any failure just means no images are restored.
            outState.putString("ExtraImageList", JsonSerializer.toJson(draftHelper.getImageInfos()));
        } catch (Exception ex) {
            // don't care
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases bitmaps held by the img_post view and unlocks the helper, as onActivityResult
        // also does for a successful code-1 result.
        BitmapRecycler.recycle(findViewById(R.id.img_post));
        if (draftHelper != null) {
            draftHelper.setLocked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the helper's two request codes are handled; results for any other code pass through
        // untouched.
        if (requestCode == 1
                || requestCode == 0) {
            if (null == draftHelper) {
                return;
            }

            // A successful code-1 result unlocks the helper before it processes the returned data.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                draftHelper.setLocked(false);
            }
            draftHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadProductImage(ImageView view, String id, int width, int height) {
        // An empty id leaves the view showing whatever it already had.
        if (StringUtils.isEmpty(id))
            return;

        String imageUrl = ImageUrlBuilder.buildUrl(
                id, width, height);
        imageLoader.display(imageUrl, view, new EmptyImageCallback(this));
    }

    /**
     * Result payload for both success paths; only the order id is sent back.
     */
    public Intent buildResultIntent() {
        Intent data = new Intent();
        data.putExtra("OrderId", this.orderId);
        return data;
    }

    /**
     * Handles the delete request. onBegin opens a loading dialog with the
     * order_dealing_refund_text message, and the result closes it.
     */
    class DeleteCallback implements
            AsyncQueryTask.ActionCallback {

        @Override
        public void onBegin() {
            showProgressDialog(R.string.order_dealing_refund_text);
        }

        @Override
        public void handle(Exception e, Object result, int responseCode) {
            onDeleteResult(e, (ActionMessage) result, responseCode);
        }

        public void onDeleteResult(Exception exception, ActionMessage result,
                                   int responseCode) {
            // onBegin must have run first, since it creates the dialog dismissed here.
            progressDialog.dismiss();
            // Failure means an exception, a null result or any code other than 0. The toast joins
            // the action_fail text, ":", the exception message and the server message, using an
            // empty string for each missing part.
            if ((exception != null || result == null || result.getCode() != 0)) {// 失败
                ToastUtils
                        .showToast(
                                getActivity(),
                                getString(R.string.action_fail)
                                        + ":"
                                        + (exception != null ? exception
                                        .getMessage() : "")
                                        + ((result != null) ? result
                                        .getMessage() : ""));
            } else {
                showNotice(R.string.order_success_apply);
                // On success the screen switches in place to the deleted view and stays open. The
                // result set here is delivered only when the user leaves.
                showDeletedReview();
                Intent data = ProductCommentCustomerActivity.this.buildResultIntent();
                ProductCommentCustomerActivity.this.setResult(RESULT_OK, data);
            }
        }
    }

    /**
     * Handles the submit request. While it runs, the header progress replaces btn_header_right_0,
     * which is submitButton, and both are swapped back when the result arrives.
     */
    class SubmitIssueCallback implements
            AsyncQueryTask.ActionCallback {

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        }

        @Override
        public void handle(Exception e, Object result, int responseCode) {
            onSubmitResult(e, (ActionMessage) result, responseCode);
        }

        public void onSubmitResult(Exception exception, ActionMessage result,
                                   int responseCode) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
            if ((exception != null || result == null || result.getCode() != 0)) {// 失败
                // On failure the rating bar and text box are made editable again so the user can
                // retry.
                scoreBar.setIsIndicator(false);
                commentEdit.setEnabled(true);
                ToastUtils
                        .showToast(
                                getActivity(),
                                getString(R.string.action_fail)
                                        + ":"
                                        + (exception != null ? exception
                                        .getMessage() : "")
                                        + ((result != null) ? result
                                        .getMessage() : ""));
            } else {
                // Success returns the order id and closes the screen.
                showNotice(R.string.product_comment_success_text);
                Intent data = ProductCommentCustomerActivity.this.buildResultIntent();
                ProductCommentCustomerActivity.this.setResult(RESULT_OK, data);
                ProductCommentCustomerActivity.this.finish();
            }
        }
    }

    private void showCommentImages(List<ImageInfo> imgs) {
        // With no images, both the upload area and the picture area are hidden.
        if (imgs == null || imgs.size() == 0) {
            findViewById(R.id.upload_imgs).setVisibility(View.GONE);
            findViewById(R.id.comment_pic).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_imgs).setVisibility(View.GONE);

        // Eight fixed slots: the i-th image goes into the i-th slot, and slots beyond the image
        // count keep their layout visibility.
        int[] imageViewIds = {R.id.comment_pics_inc1, R.id.comment_pics_inc2,
                R.id.comment_pics_inc3, R.id.comment_pics_inc4,
                R.id.comment_pics_inc5, R.id.comment_pics_inc6,
                R.id.comment_pics_inc7, R.id.comment_pics_inc8};

        // Each ImageInfo is wrapped as an ImageDraftImpl, and the full list plus the item's index
        // is given to every slot's click listener.
        List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
        for (ImageInfo draft : imgs) {
            list.add(new ImageDraftImpl(draft));
        }

        for (int i = 0; i < list.size(); ++i) {
            View fragmentView = findViewById(imageViewIds[i]);
            ImageDraftImpl draft = list.get(i);
            bindImageItem(fragmentView, i, draft, list);
        }
    }

    /**
     * Shows one slot and loads its image as a 50 dp square. The load callback receives the slot
     * view itself.
     */
    private void bindImageItem(View fragmentView, int seq,
                               ImageDraftImpl draft, List<ImageDraftImpl> list) {
        int sizeInDP = (int) (((ZhiyueApplication) getApplication())
                .getDisplayMetrics().density * 50);

        fragmentView.setVisibility(View.VISIBLE);
        fragmentView.setOnClickListener(new ImageClickListener(this, list, seq));

        ImageView imgView = (ImageView) fragmentView
                .findViewById(R.id.shop_pics1);
        // The draft path goes straight to the loader as the image source, whereas loadProductImage
        // builds a URL from an id.
        String imgId = draft.getPath();
        imageLoader.display(imgId, sizeInDP, sizeInDP, imgView,
                new ProgressHideCallback(this, fragmentView));
    }

    /**
     * Read-only review plus a delete action. scoreBar stays visible but showReview has already
     * made it an indicator, and the separate comment_score bar is hidden.
     */
    private void showDeletableReview() {
        showReview(productReview);

        scoreBar.setVisibility(View.VISIBLE);
        ((RatingBar) findViewById(R.id.comment_score))
                .setVisibility(View.GONE);

        statusLayout.setVisibility(View.VISIBLE);
        // The status layout's cancel-order button is reused and relabelled as the delete button.
        Button button = (Button) statusLayout.findViewById(R.id.btn_cancel_order);
        button.setText(R.string.product_comment_delete);
        button.setVisibility(View.VISIBLE);

        button.setOnClickListener(new DeleteReviewClickListener(this, button));
    }

    /**
     * Shared by both read-only modes: shows the body, hides submit, locks the rating and fills in
     * time, text and images from the review.
     */
    private void showReview(ProductReviewMeta review) {
        findViewById(R.id.body).setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);

        scoreBar.setIsIndicator(true);
        // A rating of 0 or less leaves the bar at its layout default.
        if (review.getRating() > 0) {
            scoreBar.setRating(review.getRating());
        }

        ((TextView) findViewById(R.id.comment_time)).setText(DateUtils.formatDate(review
                .getCreateTime()));
        ((TextView) findViewById(R.id.comment_time)).setVisibility(View.VISIBLE);
        // A present comment stays in the disabled EditText with the 100 limit applied against
        // comment_count. A null comment hides both the text box and the num_text view.
        if (null != review.getReview()) {
            commentEdit.setEnabled(false);
            commentEdit.setText(review.getReview());
            KeyboardUtils2.limitTextLength(commentEdit,
                    (TextView) findViewById(R.id.comment_count), 100, getActivity());
        } else {
            findViewById(R.id.comment_text).setVisibility(View.GONE);
            findViewById(R.id.num_text).setVisibility(View.GONE);
        }
        // getImages() is used without a null check, so a review must always carry a list, even an
        // empty one.
        if (review.getImages().size() > 0) {
            showCommentImages(review.getImages());
        } else {
            findViewById(R.id.upload_imgs).setVisibility(View.GONE);
        }
        // With neither text nor images, the whole content block is hidden, leaving only the rating
        // and the time.
        if (null == review.getReview() && review.getImages().size() == 0) {
            findViewById(R.id.comment_product_content).setVisibility(View.GONE);
        }
    }

    /**
     * Builds on showReview, then hides the delete controls, shows the deleted marker and greys the
     * text. The rating moves from scoreBar to comment_score, and unlike showReview it is set even
     * when it is 0.
     */
    private void showDeletedReview() {
        showReview(productReview);

        statusLayout.setVisibility(View.GONE);
        findViewById(R.id.comment_deleted).setVisibility(View.VISIBLE);
        commentEdit.setTextColor(getActivity().getResources().getColor(R.color.iOS7_c));

        scoreBar.setVisibility(View.GONE);
        ((RatingBar) findViewById(R.id.comment_score)).setVisibility(View.VISIBLE);
        ((RatingBar) findViewById(R.id.comment_score)).setIsIndicator(true);
        ((RatingBar) findViewById(R.id.comment_score)).setRating(productReview
                .getRating());
    }

    /**
     * Creates a new dialog on every call and overwrites progressDialog; an earlier dialog is not
     * dismissed here.
     */
    public void showProgressDialog(int resId) {
        progressDialog = CuttDialog.createLoadingDialog(getActivity(),
                getLayoutInflater(), resId);
        progressDialog.show();
    }

    /**
     * This and the remaining lifecycle overrides only wrap the superclass calls with the
     * NetworkBench agent's tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
