/*
 * Shows the detail page for one service product, opened with a serialized ProviderMeta and a
 * product id, and fetches the product with ServiceApi before filling any section. onCreate keeps
 * the scroll container invisible, and fillViews makes it visible, binds price, gallery, scope,
 * distance, description, owner and contact views, and starts the follow-up requests for collect
 * state, reviews, the provider's other products and nearby products. Each request hands its
 * response to a separate callback object built with this activity. The package-visible final
 * methods, such as ensureProviderLoaded, showLatestReview and showOtherProducts, take those
 * results; inside this class only ensureProviderLoaded calls fillViews. A static list shared by
 * all instances limits how many of these pages stay open.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.order.HeaderScrollController;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.adapter.ProductListAdapter;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.task.ServiceApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.dormevio.zhiyue.android.view.widget.ImageGallery;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class ServiceDetailInfoActivity extends BaseServiceActivity implements View.OnClickListener {
    /**
     * Shared by every instance in the process and kept in creation order: trackActivityStack
     * appends, while finish and onDestroy remove. The first element is therefore always the oldest
     * page still open.
     */
    private static LinkedList<Activity> activityStack = new LinkedList<>();
    /**
     * Comes from the intent extra and may be null, in which case ensureProviderLoaded requests it
     * by the product's provider id. The bind methods dereference it without checks, so it must be
     * set before fillViews runs.
     */
    ProviderMeta provider;
    /**
     * No method in this class assigns it. ensureProviderLoaded, fillViews and the bind methods
     * read it unchecked, apart from the gallery condition in bindProductInfo, so it must be set
     * before they run.
     */
    ProductMeta product;
    /**
     * Read from the PRODUCT_ID extra. A blank value skips initView and the detail request, so
     * every view field stays null and the page stays empty.
     */
    String productId;
    /**
     * Created lazily on the first share click and reused by later clicks.
     */
    ShareChannelManager shareHelper;
    private VerticalScrollView scrollView;
    private HeaderScrollController headerController;
    ViewGroup imagesRoot;
    View imagesRootShade;
    View imagesNone;
    View commentLayout;
    View detailLayout;
    LinearLayout imagesContainer;
    View otherLayout;
    TextView priceText;
    TextView saleCountText;
    ImageView collectButton;
    ImageView shareButton;
    ImageView ownerAvatar;
    TextView ownerName;
    TextView ownerLevelText;
    TextView ownerAgeText;
    TextView titleText;
    TextView desText;
    TextView desPartText;
    TextView desMoreButton;
    TextView scopeKmText;
    TextView scopeTimeText;
    TextView scopeLocationText;
    TextView locationValueText;
    ImageView collectIcon;
    TextView commentNumText;
    ImageView commentAvatar;
    TextView commenterName;
    TextView commenterText;
    View callOwnerButton;
    View buyButton;
    View buyFakeButton;
    View groupLayout;
    private View telButton;

    /**
     * The provider travels as a Serializable extra and onCreate reads it back with
     * getSerializableExtra, so both sides must use the same "PROVIDER_META" and "PRODUCT_ID" keys.
     */
    public static void start(Activity from, ProviderMeta provider, String productId) {
        Intent intent = new Intent(from, ServiceDetailInfoActivity.class);
        intent.putExtra("PROVIDER_META", provider);
        intent.putExtra("PRODUCT_ID", productId);
        from.startActivity(intent);
    }

    /**
     * Same extras as start, plus FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP. If an
     * instance of this screen already exists in the target task, the activities above it are
     * cleared instead of another page being stacked on top.
     */
    public static void startNewTask(Activity from, ProviderMeta provider, String productId) {
        Intent intent = new Intent(from, ServiceDetailInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PROVIDER_META", provider);
        intent.putExtra("PRODUCT_ID", productId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(arg0);
        // Registered right after super.onCreate and before any view work. Opening a fourth page
        // therefore finishes the oldest one even when this page has no product id.
        trackActivityStack();
        setContentView(R.layout.activity_service_detail);
        super.initSlidingMenu();
        // TOUCHMODE_MARGIN lets the sliding menu be dragged open only from the screen margin, not
        // from anywhere on the page.
        this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        this.productId = getIntent().getStringExtra("PRODUCT_ID");
        this.provider = (ProviderMeta) getIntent().getSerializableExtra("PROVIDER_META");
        // initView runs only here. With a blank id the detail request is never sent, fillViews is
        // never reached, and the container stays invisible.
        if (StringUtils.isNotBlank(this.productId)) {
            initView();
            new ServiceApi(ZhiyueApplication.getInstance()).getProductDetail(this.productId, "", new ProductDetailCallback(this));
        }
        ViewGroup header = (ViewGroup) findViewById(R.id.header_service_detail);
        this.scrollView = (VerticalScrollView) findViewById(R.id.vsv_sd_container);
        // Stays invisible until fillViews runs, so a page with unbound views is never shown.
        this.scrollView.setVisibility(View.INVISIBLE);
        // Re-sets the header background to the color of its current ColorDrawable. The header's
        // background in the layout must be a ColorDrawable, or this cast throws
        // ClassCastException.
        header.setBackgroundColor(((ColorDrawable) header.getBackground()).getColor());
        this.headerController = new HeaderScrollController(header, this.scrollView);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // Keeps at most three detail pages open; the oldest one is finished.
    private void trackActivityStack() {
        // The field is initialized when the class loads and nothing here sets it to null, so this
        // branch acts only as a guard.
        if (activityStack == null) {
            activityStack = new LinkedList();
        }
        // Example: with pages A, B and C open, opening D finishes A and leaves B, C, D. A's finish
        // then calls remove on an element that removeFirst already took out, which just returns
        // false.
        if (activityStack.size() >= 3) {
            activityStack.removeFirst().finish();
        }
        activityStack.add(this);
    }

    /**
     * Precondition: when provider is null, product must already be set, because its provider id
     * drives the request. The response goes to a ProviderLoadCallback built with this activity.
     */
    final void ensureProviderLoaded() {
        if (this.provider != null) {
            fillViews();
        } else {
            new ServiceApi(ZhiyueApplication.getInstance()).getProvider(this.product.getProvider_id(), new ProviderLoadCallback(this));
        }
    }

    /**
     * Public, void and taking one View, which is the signature the framework requires for a method
     * named in a layout's onClick attribute.
     */
    public void onFinishClick(View view) {
        finish();
    }

    /**
     * Both product and provider must be non-null here, because every bind step reads them. The
     * container is shown first, so the sections fill in while already visible.
     */
    final void fillViews() {
        this.scrollView.setVisibility(View.VISIBLE);
        loadProductDetail();
        // Reuses the header's ib_asd_close button as a share button. onClick handles this id by
        // opening the share dialog, not by closing. This local shadows the shareButton field,
        // which bindProductInfo wires to a different view.
        ImageView shareButton = (ImageView) findViewById(R.id.ib_asd_close);
        shareButton.setOnClickListener(this);
        shareButton.setImageResource(R.drawable.img_service_share_nobg);
        bindProductInfo();
        bindServiceScope();
        bindDescription();
        bindContactButtons();
        loadReviews();
    }

    /**
     * Only asks CollectionApi whether this product is collected; the answer goes to an
     * ImageChangeListener built with this activity.
     */
    private void loadProductDetail() {
        new CollectionApi(ZhiyueApplication.getInstance()).checkCollect(this.productId, new ImageChangeListener(this));
    }

    private void loadReviews() {
        // Requests reviews for this product with the fixed arguments true, "0", 0 and "", and
        // hands the response to a GeoClickListener.
        new ServiceApi(ZhiyueApplication.getInstance()).getReviews(true, this.productId, "0", 0, "", new GeoClickListener(this));
    }

    /**
     * Only the first review is displayed. The count comes from the product's total_review, not
     * from the list size: a total of 12 shows "(12)" even when the list holds a single review. A
     * null or empty list hides the review row and the arrow and shows "(暂无)".
     */
    final void showLatestReview(List<ReviewMeta> reviews) {
        if (reviews == null || reviews.size() <= 0) {
            findViewById(R.id.rl_sd_talk_list).setVisibility(View.GONE);
            findViewById(R.id.iv_sd_arrow).setVisibility(View.GONE);
            this.commentNumText.setText("(暂无)");
        } else {
            this.commentNumText.setText("(" + this.product.getTotal_review() + ")");
            String avatarUrl = reviews.get(0).getAvatar_image_url();
            if (StringUtils.isNotBlank(avatarUrl)) {
                ImageLoader.getInstance().displayImage(avatarUrl, this.commentAvatar, ImageLoader.getDefaultOptions());
            } else {
                // A blank avatar url falls back to a local drawable uri instead of a network load.
                ImageLoader.getInstance().displayLocal("drawable://2131165826", this.commentAvatar, ImageLoader.getDefaultOptions());
            }
            this.commenterName.setText(reviews.get(0).getAuthor());
            this.commenterText.setText(reviews.get(0).getText());
            // The reply row becomes clickable only when at least one review exists; in the empty
            // branch it gets no listener.
            findViewById(R.id.rl_asd_reply).setOnClickListener(new BodyTouchListener(this));
        }
    }

    /**
     * Hides the contact group when the provider's customer id equals the signed-in user's id, so a
     * provider viewing their own product gets no contact buttons. Both listeners are still
     * attached in either case.
     */
    private void bindContactButtons() {
        if (StringUtils.equals(this.provider.getApp_customer_id(), ZhiyueApplication.getInstance().getModel().getUserId())) {
            this.groupLayout.setVisibility(View.GONE);
        } else {
            this.groupLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_asd_contact).setOnClickListener(new PublishLocationListener(this));
        this.telButton.setOnClickListener(new SaveDraftTask(this));
    }

    /**
     * Uses only the first detail entry. When both numbers exist, a dialog offers both. When only
     * one exists, it is called directly and the call is recorded against this product. When
     * neither exists, nothing is dialed. reportCall is sent whenever there is at least one detail
     * entry, even if nothing was dialed or the dialog choice is still pending.
     */
    final void dialProvider(ProviderMeta provider) {
        if (provider.getDetail() != null && provider.getDetail().size() >= 1) {
            String phone = provider.getDetail().get(0).getTelephone();
            String phone2 = provider.getDetail().get(0).getLandline();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone2)) {
                // This branch records no call itself; VipCheckCallback receives both numbers.
                CuttDialog.createPhoneDialog(this, phone, phone2, new VipCheckCallback(this, phone, phone2)).show();
            } else if (!TextUtils.isEmpty(phone)) {
                CallHelper.call(ZhiyueApplication.getInstance().getModel(), getActivity(), phone);
                new CallRecordApi(ZhiyueApplication.getInstance()).record(phone, this.productId);
            } else if (!TextUtils.isEmpty(phone2)) {
                CallHelper.call(ZhiyueApplication.getInstance().getModel(), getActivity(), phone2);
                new CallRecordApi(ZhiyueApplication.getInstance()).record(phone2, this.productId);
            }
            new ServiceApi(ZhiyueApplication.getInstance()).reportCall(provider.getProvider_id(), null);
        }
    }

    private void bindDescription() {
        // The chained description load starts only when images exist. The two product-list
        // requests below run either way.
        if (this.product.getDescription_images() != null && this.product.getDescription_images().size() > 0) {
            this.detailLayout.setVisibility(View.VISIBLE);
            List<ImageStruct> images = this.product.getDescription_images();
            loadDescImage(0, images, this.product.getDescription_images().get(0).getImage());
        }
        loadProviderProducts(false, this.provider.getProvider_id());
        loadNearbyProducts();
    }

    /**
     * The bitmap is requested at screen width for both dimensions. DescriptionImageListener adds
     * each result and then starts the next index, so images arrive one at a time and keep their
     * list order.
     */
    private void loadDescImage(final int position, final List<ImageStruct> images, String url) {
        ImageLoader.getInstance().loadBitmap(this, url, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, new DescriptionImageListener(position, images));
    }

    private void loadNearbyProducts() {
        AMapLocation location = ZhiyueApplication.getInstance().getModel().getLocation(getActivity());
        // Without a known user location nothing is requested, and the neighbour section keeps the
        // visibility the layout gives it.
        if (location != null) {
            new ServiceApi(ZhiyueApplication.getInstance()).getNearbyProducts(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), this.productId, new NearbyProductsCallback(this));
        }
    }

    private void loadProviderProducts(boolean requirePull, String providerId) {
        // Requests page 1 with an empty string argument, and bindDescription passes requirePull as
        // false.
        new ServiceApi(ZhiyueApplication.getInstance()).getProviderProducts(requirePull, providerId, "", 1, new ProviderProductsCallback(this));
    }

    /**
     * Removes the current product from the provider's list so the page does not list itself.
     * Entries that are null still pass the condition and are kept. Example: [P1, current, P2]
     * becomes [P1, P2]. If every entry is the current product, nothing is added and the section's
     * visibility is left unchanged.
     */
    final void showOtherProducts(List<ProductMeta> products) {
        if (products == null || products.size() <= 0) {
            this.otherLayout.setVisibility(View.GONE);
            return;
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_group_content);
        List<ProductMeta> serviceShows = new ArrayList();
        for (ProductMeta product : products) {
            if (product == null || !TextUtils.equals(this.productId, product.getProduct_id())) {
                serviceShows.add(product);
            }
        }
        if (serviceShows.size() > 0) {
            this.otherLayout.setVisibility(View.VISIBLE);
            // Each call appends a new embedded list to layout_group_content, so a second call
            // would add a second list below the first.
            ListViewForEmbed listView = new ListViewForEmbed(this);
            ProductListAdapter mAdapter = new ProductListAdapter(this, this.provider);
            mAdapter.setData(serviceShows);
            listView.setAdapter(mAdapter);
            listView.setDividerHeight(0);
            layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Unlike showOtherProducts, this shows the list exactly as received, gives the adapter a null
     * provider, and hides nothing when the input is null or empty.
     */
    final void showNeighbourProducts(List<ProductMeta> products) {
        if (products != null && products.size() > 0) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.layout_group_content_neibour);
            findViewById(R.id.lay_service_neibour).setVisibility(View.VISIBLE);
            ListViewForEmbed listView = new ListViewForEmbed(this);
            listView.setDividerHeight(0);
            ProductListAdapter mAdapter = new ProductListAdapter(this, null);
            mAdapter.setData(products);
            listView.setAdapter(mAdapter);
            layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private ImageView createDescImageView(int bmpWidth, int bmpHeight) {
        // The height scales the bitmap to DisplayUtils.width while keeping its aspect ratio.
        // Example: a width of 1080 and a 540x300 bitmap give 300*(1080/540)=600. The view width,
        // however, comes from the application's display metrics.
        float rate = ((float) bmpHeight) * (((float) DisplayUtils.width) / ((float) bmpWidth));
        float width = (float) ((ZhiyueApplication) getApplication()).getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams imgsParam = new LinearLayout.LayoutParams((int) width, (int) rate);
        // Leaves a 10dp gap below each image; DescriptionImageListener resets this to 0 for the
        // last one.
        imgsParam.bottomMargin = DisplayUtils.dp2px(getActivity(), 10.0f);
        ImageView img = new ImageView(getActivity());
        img.setLayoutParams(imgsParam);
        // CENTER_CROP fills the computed box, cropping any overflow instead of letterboxing.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setFocusable(false);
        return img;
    }

    private void bindServiceScope() {
        String timeInfo;
        // A radius equal to SERVICE_RADIUS_NO_LIMIT shows the no-limit string. Any other value
        // uses Float.toString plus "km", so 5 shows "5.0km".
        this.scopeKmText.setText(this.product.getService_radius() == ProductMeta.SERVICE_RADIUS_NO_LIMIT ? getString(R.string.service_no_limit) : Float.toString(this.product.getService_radius()) + "km");
        // The time line is written only when both ends are non-blank; otherwise scopeTimeText
        // keeps its layout text.
        if (StringUtils.isNotBlank(this.product.getService_time_from()) && StringUtils.isNotBlank(this.product.getService_time_to())) {
            timeInfo = "";
            if (this.product.getService_time_type() == ProductMeta.SERVICE_IN_WORK_DAY) {
                timeInfo = "工作日";
            } else if (this.product.getService_time_type() == ProductMeta.SERVICE_IN_WEEKEND_DAY) {
                timeInfo = "休息日";
            } else if (this.product.getService_time_type() == ProductMeta.SERVICE_IN_ALL_DAY) {
                timeInfo = "每天";
            }
            // An unknown time type leaves the prefix empty, so "09:00" to "18:00" shows
            // "09:00-18:00". SERVICE_IN_WORK_DAY shows "工作日09:00-18:00".
            timeInfo = new StringBuilder(String.valueOf(timeInfo)).append(this.product.getService_time_from()).append("-").append(this.product.getService_time_to()).toString();
            this.scopeTimeText.setText(timeInfo);
        }
        bindLocation();
    }

    /**
     * Only the first provider detail entry is used. With no details, the distance text is hidden
     * and the address is not set. With details but no user location or a blank coordinate, the
     * address is set and only the distance is hidden.
     */
    private void bindLocation() {
        AMapLocation location = ZhiyueApplication.getInstance().getModel().getLocation(getActivity());
        List<ProviderDetailMeta> details = this.provider.getDetail();
        if (details == null || details.size() <= 0) {
            this.locationValueText.setVisibility(View.GONE);
            return;
        }
        ProviderDetailMeta providerDetail = details.get(0);
        this.scopeLocationText.setText(providerDetail.getLocation_where());
        String longitude = providerDetail.getLocation_longitude();
        String latitude = providerDetail.getLocation_latitude();
        if (location == null || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            this.locationValueText.setVisibility(View.GONE);
            return;
        }
        // calculateLineDistance gives the straight-line distance in metres between the provider's
        // coordinates and the user's last known location.
        Float distance = Float.valueOf(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), new LatLng(location.getLatitude(), location.getLongitude())));
        View locationLay = findViewById(R.id.ll_asd_location);
        this.locationValueText.setText(new StringBuilder("相距").append(formatDistance(distance.floatValue())).toString());
        // Both coordinates are stored on the row as keyed tags, so the clicked view carries them
        // to LocationClickListener. setTag(int, Object) requires an application resource id as its
        // key, which is why two drawable ids serve as keys.
        locationLay.setTag(R.drawable.icon_article, longitude);
        locationLay.setTag(R.drawable.icon_ask, latitude);
        locationLay.setOnClickListener(new LocationClickListener(this));
    }

    /**
     * Takes metres. A negative value returns "0" with no unit. Under 1000 m it shows whole metres,
     * so 850.7 gives "850m". From 1000 m up to 100 km it shows one decimal in km, so 12345 gives
     * "12.3km". Anything larger gives ">100km". DecimalFormat rounds half-even and uses the
     * locale's decimal separator.
     */
    private String formatDistance(float distance) {
        if (distance < 0.0f) {
            return "0";
        }
        float kmDistence = distance / 1000.0f;
        if (kmDistence < 1.0f) {
            return new StringBuilder(String.valueOf((int) distance)).append("m").toString();
        } else if (kmDistence <= 100.0f) {
            return new StringBuilder(String.valueOf(new DecimalFormat("#.0").format((double) kmDistence))).append("km").toString();
        } else {
            return ">100km";
        }
    }

    /**
     * Null input returns null, not an empty list. Null entries are dropped, so the result can be
     * shorter than the input. No method in this class calls it.
     */
    final List<ImageDraftImpl> toImageDrafts(List<ImageInfo> imageUrls) {
        if (imageUrls == null) {
            return null;
        }
        List<ImageDraftImpl> imageDrafts = new ArrayList(imageUrls.size());
        for (ImageInfo url : imageUrls) {
            if (url != null) {
                imageDrafts.add(new ImageDraftImpl(url));
            }
        }
        return imageDrafts;
    }

    private void bindProductInfo() {
        if (this.product != null && this.product.getProduct_images() != null && this.product.getProduct_images().size() > 0) {
            // The gallery is square: its height is set to the screen width in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels);
            ImageGallery<ImageStruct> mGallery = new ProductImageGallery(this, (LinearLayout) this.imagesRoot, this, this.product.getProduct_images(), params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(11);
            layoutParams.addRule(12);
            // Places the page indicator with a bottom margin of 30dp, converted through the
            // display density. The right margin of 10 is in raw pixels.
            layoutParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 30.0f);
            layoutParams.rightMargin = 10;
            mGallery.setIndicatorParams(layoutParams);
            mGallery.getPager().setRequestEventView((ViewGroup) findViewById(R.id.vsv_sd_container));
        }
        // A suspended product shows the fake buy button and hides the real one, and the real one
        // gets no click listener.
        if (this.product.isSuspendedEx1()) {
            this.buyFakeButton.setVisibility(View.VISIBLE);
            this.buyButton.setVisibility(View.GONE);
        } else {
            this.buyFakeButton.setVisibility(View.GONE);
            this.buyButton.setOnClickListener(new BuyClickListener(this));
        }
        // Example: 3 sold shows "已售3单". Zero or a negative count clears the text.
        int count = this.product.getTotal_sold();
        if (count > 0) {
            this.saleCountText.setText("已售" + count + "单");
        } else {
            this.saleCountText.setText("");
        }
        // The branches test the formatted string in order. "0.00" means free and hides the unit. A
        // dot with no minus gets the two text sizes. Any minus means the price is negotiable: the
        // buy button becomes INVISIBLE but keeps its space, and the unit is hidden. Anything else
        // is shown as is.
        String price = StringUtils.formatPrice(this.product.getPrice());
        if ("0.00".equals(price)) {
            this.priceText.setText("免费");
            findViewById(R.id.text_service_price_unit).setVisibility(View.GONE);
        } else if (price.contains(".") && !price.contains("-")) {
            // The integer part is drawn at 24sp and the dot and decimals at 17sp. For example,
            // "128.50" shows "128" large and ".50" small.
            int index = price.indexOf(".");
            Spannable priceSpanText = new SpannableString(price);
            int biggerTextSize = DisplayUtils.sp2px(getActivity(), 24.0f);
            int smallerTextSize = DisplayUtils.sp2px(getActivity(), 17.0f);
            priceSpanText.setSpan(new AbsoluteSizeSpan(biggerTextSize), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new AbsoluteSizeSpan(smallerTextSize), index, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.priceText.setText(priceSpanText);
        } else if (price.contains("-")) {
            this.priceText.setText("面议");
            this.buyButton.setVisibility(View.INVISIBLE);
            findViewById(R.id.text_service_price_unit).setVisibility(View.GONE);
        } else {
            this.priceText.setText(price);
        }
        // Wires the in-page share view btn_service_share. The header share button is handled
        // separately through onClick.
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.titleText.setText(this.product.getTitle());
        this.desText.setText(this.product.getDescription());
        // Both views get the same full text; any line limit on desPartText comes from the layout.
        this.desPartText.setText(this.product.getDescription());
        // Both TextViews are measured with the screen width as their limit and an unbounded height.
        // desPartText is measured first; if the full text comes out taller, it was
        // clipped by whatever limit the layout gives desPartText.
        int widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(((ZhiyueApplication) getApplication()).getDisplayMetrics().widthPixels, android.view.View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        this.desPartText.measure(widthMeasureSpec, heightMeasureSpec);
        int expectHeight = this.desPartText.getMeasuredHeight();
        this.desText.measure(widthMeasureSpec, heightMeasureSpec);
        // Example: if desPartText measures 120px and the full text needs 300px, the clipped view
        // and the "more" button are shown. When the heights are equal, only the full view is
        // shown.
        if (this.desText.getMeasuredHeight() > expectHeight) {
            this.desPartText.setVisibility(View.VISIBLE);
            this.desText.setVisibility(View.GONE);
            this.desMoreButton.setVisibility(View.VISIBLE);
            this.desMoreButton.setOnClickListener(new ClipSelectedListener(this));
        } else {
            this.desPartText.setVisibility(View.GONE);
            this.desText.setVisibility(View.VISIBLE);
            this.desMoreButton.setVisibility(View.GONE);
        }
        String avatarUrl = this.provider.getAvatar_image_url();
        if (StringUtils.isNotBlank(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, this.ownerAvatar, ImageLoader.getDefaultOptions());
        } else {
            ImageLoader.getInstance().displayLocal("drawable://2131165825", this.ownerAvatar, ImageLoader.getDefaultOptions());
        }
        this.ownerName.setText(this.provider.getName());
        // A sex of "1" puts the man icon after the name and "2" the woman icon. Any other non-null
        // value leaves the current compound drawables as they are, and null clears them.
        if (this.provider.getSex() != null) {
            if (StringUtils.equals("1", this.provider.getSex())) {
                this.ownerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_man, 0);
            } else if (StringUtils.equals("2", this.provider.getSex())) {
                this.ownerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_woman, 0);
            }
        } else {
            this.ownerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (this.provider.isAdmin()) {
            this.ownerLevelText.setText(getString(R.string.admin_name));
        } else {
            // For non-admins the level number is formatted into the level_text template string.
            this.ownerLevelText.setText(String.format(getString(R.string.level_text), new Object[]{String.valueOf(this.provider.getLevel())}));
        }
        this.ownerAvatar.setOnClickListener(new PublishCallback(this));
    }

    private void addCollect(final View button) {
        // The clicked view goes along to PublishPostCallback; onClick uses collectIcon's selected
        // state to choose between adding and removing.
        new CollectionApi(ZhiyueApplication.getInstance()).addCollect(this.productId, new PublishPostCallback(this, button));
    }

    private void removeCollect(final View button) {
        new CollectionApi(ZhiyueApplication.getInstance()).removeCollect(this.productId, new SaveDraftInBackgroundTask(this, button));
    }

    /**
     * Must run after setContentView, because each lookup goes through findViewById on the inflated
     * layout. Both the collect row and the collect icon route their clicks to onClick.
     */
    private void initView() {
        this.imagesRoot = (ViewGroup) findViewById(R.id.images_root);
        this.imagesRootShade = findViewById(R.id.images_root_shade);
        this.imagesNone = findViewById(R.id.images_none);
        this.commentLayout = findViewById(R.id.lay_service_comment);
        this.detailLayout = findViewById(R.id.lay_service_detail);
        this.imagesContainer = (LinearLayout) findViewById(R.id.lay_root_service_imgs);
        this.otherLayout = findViewById(R.id.lay_service_other);
        this.priceText = (TextView) findViewById(R.id.text_service_price);
        this.saleCountText = (TextView) findViewById(R.id.text_service_sale_count);
        this.collectButton = (ImageView) findViewById(R.id.btn_service_collect);
        this.collectIcon = (ImageView) findViewById(R.id.iv_asd_collect);
        findViewById(R.id.ll_asd_collect).setOnClickListener(this);
        this.collectIcon.setOnClickListener(this);
        this.shareButton = (ImageView) findViewById(R.id.btn_service_share);
        this.ownerAvatar = (ImageView) findViewById(R.id.service_owner_avatar);
        this.ownerName = (TextView) findViewById(R.id.service_owner_name);
        this.ownerLevelText = (TextView) findViewById(R.id.tv_asd_service_user_level);
        this.ownerAgeText = (TextView) findViewById(R.id.service_owner_age);
        this.titleText = (TextView) findViewById(R.id.text_service_title);
        this.desText = (TextView) findViewById(R.id.text_service_des);
        this.desPartText = (TextView) findViewById(R.id.text_service_des_part);
        this.desMoreButton = (TextView) findViewById(R.id.btn_service_des_more);
        this.scopeKmText = (TextView) findViewById(R.id.service_scope_km);
        this.scopeTimeText = (TextView) findViewById(R.id.service_scope_time);
        this.scopeLocationText = (TextView) findViewById(R.id.service_scope_location);
        this.locationValueText = (TextView) findViewById(R.id.tv_asd_location_value);
        this.commentNumText = (TextView) findViewById(R.id.service_comment_num);
        this.commentAvatar = (ImageView) findViewById(R.id.service_comment_avatar);
        this.commenterName = (TextView) findViewById(R.id.service_commenter_name);
        this.commenterText = (TextView) findViewById(R.id.service_commenter_text);
        this.callOwnerButton = findViewById(R.id.btn_call_service_owner);
        this.buyButton = findViewById(R.id.btn_buy);
        this.buyFakeButton = findViewById(R.id.btn_buy_fake);
        this.groupLayout = findViewById(R.id.btn_group_lay);
        this.telButton = findViewById(R.id.tv_asd_tel);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Handles only two cases: the header button ib_asd_close, and the collect icon together
        // with its row; any other id does nothing. The share thumbnail is the first product image,
        // otherwise the first description image, otherwise none.
        switch (v.getId()) {
            case R.id.ib_asd_close:
                if (this.shareHelper == null) {
                    this.shareHelper = new ShareChannelManager(getActivity());
                }
                List<ImageInfo> thumbImages = null;
                if (this.product.getProduct_images() == null || this.product.getProduct_images().size() <= 0) {
                    if (this.product.getDescription_images() != null && this.product.getDescription_images().size() > 0) {
                        thumbImages = ShareInfo2.createImageInfo(this.product.getDescription_images().get(0).getImage());
                    }
                } else {
                    thumbImages = ShareInfo2.createImageInfo(this.product.getProduct_images().get(0).getImage());
                }
                ShareContent sh = new ShareContent("", this.product.getTitle(), this.product.getProduct_id(), "", String.format(getString(R.string.share_desc), new Object[]{ZhiyueApplication.getInstance().getAppConfigForCurrent().getAppName()}), 0, this.product.getShare_url(), thumbImages, null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getAppName());
                CuttDialog.showShareDialog(ZhiyueApplication.getInstance(), getActivity(), getLayoutInflater(), this.shareHelper.getShareChannels(), sh, 0);
                break;
            case R.id.iv_asd_collect:
            case R.id.ll_asd_collect:
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                // A missing or anonymous user gets a login prompt instead of a collect request.
                if (user == null || user.isAnonymous()) {
                    CuttDialog.showConfirmDialog(getActivity(), getActivity().getLayoutInflater(), getActivity().getString(R.string.ask_login), getActivity().getString(R.string.action_ask_login), getActivity().getString(R.string.btn_login), true, new ClipItemSelectedListener(this));
                    break;
                } else if (!this.collectIcon.isSelected()) {
                    addCollect(this.collectIcon);
                    break;
                } else {
                    removeCollect(this.collectIcon);
                    break;
                }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // Covers instances destroyed without finish(). After finish has already run, remove finds
        // nothing and only returns false.
        super.onDestroy();
        if (activityStack != null) {
            activityStack.remove(this);
        }
    }

    @Override
    public void finish() {
        // Removes the page at once, so an instance that is finishing no longer counts toward the
        // limit of three.
        super.finish();
        if (activityStack != null) {
            activityStack.remove(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10 opens the order
        // confirmation.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            ServiceOrderConfirmActivity.start(getActivity(), this.product, this.provider);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring hook and then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    // Loads the description images one after another into the image container.
    class DescriptionImageListener implements RequestListener<String, Bitmap> {
        /**
         * The list of description images being loaded; each listener reads the next entry from it.
         */
        List<ImageStruct> images;
        /**
         * The index this listener loads; each successful or failed load builds a new listener for
         * position + 1.
         */
        private int position;
        /**
         * Fixed at construction from the list size, and used to detect the last image.
         */
        int max;

        public DescriptionImageListener(int position, List<ImageStruct> images) {
            this.position = position;
            this.images = images;
            this.max = this.images.size();
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromCache, boolean isFirstResource) {
            // A null bitmap ends the chain: nothing is added and no later index is requested.
            if (resource != null) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                ImageView child = ServiceDetailInfoActivity.this.createDescImageView(width, height);
                child.setImageBitmap(resource);
                LinearLayout.LayoutParams paramsSplit;
                // Example with 3 images: 0 is added and starts 1, and 1 is added and starts 2.
                // Image 2 gets a bottom margin of 0, and a 10dp white spacer is placed after it.
                if (this.position + 1 != this.max) {
                    ServiceDetailInfoActivity.this.imagesContainer.addView(child);
                    ServiceDetailInfoActivity.this.loadDescImage(this.position + 1, this.images, this.images.get(this.position + 1).getImage());
                } else {
                    ((LinearLayout.LayoutParams) child.getLayoutParams()).bottomMargin = 0;
                    ServiceDetailInfoActivity.this.imagesContainer.addView(child);
                    View view = new View(ServiceDetailInfoActivity.this.getActivity());
                    view.setBackgroundColor(Color.WHITE);
                    paramsSplit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(ServiceDetailInfoActivity.this.getActivity(), 10.0f));
                    ServiceDetailInfoActivity.this.imagesContainer.addView(view, paramsSplit);
                }
            }
            // Returning false lets Glide carry on with its normal handling of the result.
            return false;
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // A failed image is skipped and the next index is requested. If the last image fails,
            // no white spacer is added.
            if (this.position + 1 < this.max) {
                ServiceDetailInfoActivity.this.loadDescImage(this.position + 1, this.images, this.images.get(this.position + 1).getImage());
            }
            return false;
        }
    }

    @Override
    protected void onRestart() {
        // This override and the other lifecycle overrides below only bracket the super call with
        // performance-monitoring hooks.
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
        // The started hook runs before super.onStart, and the end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before delegating; no page state is released here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
