/*
 * Base screen that shows a service provider's profile: name, avatar, level or distance, three
 * scores, description, location, the first review and a list of products. onCreate inflates the
 * layout, binds every view in initView and hands a ProviderInfoLoadCallback to the abstract
 * setLoadListener. initData expects the provider field to be set; it fills the views and, for
 * providers with detail data, starts the review and product requests whose lists are shown by
 * showReviews and showProducts. Subclasses decide how the provider is loaded, whether the viewer
 * may edit and how many products to list.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ServiceApi;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public abstract class BaseServicePersonProviderInfoActivity
        extends BaseServiceActivity {

    /**
     * Provider shown by initData, which reads it without a null check, so it must be set before
     * initData runs.
     */
    ProviderMeta provider;
    LinearLayout headerLayout;
    TextView userNameText;
    TextView userLevelText;
    RoundImageView avatarView;
    TextView score1Text;
    TextView score2Text;
    TextView score3Text;
    TextView descriptionText;
    TextView basicInfoMoreText;
    LinearLayout basicInfoMoreLayout;
    TextView editDescriptionText;
    TextView noneDescriptionText;
    LinearLayout editDescriptionLayout;
    TextView locationText;
    LinearLayout commentRootLayout;
    RelativeLayout commentLayout;
    TextView serviceCommentText;
    TextView serviceCommentNumText;
    RoundImageView commentAvatarView;
    TextView commenterNameText;
    TextView commenterText;
    TextView serviceItemTitleText;
    LinearLayout myServiceLayout;
    LinearLayout myServiceItemRoot;
    LinearLayout providerDetailLayout;
    LinearLayout providerScoreLayout;
    LinearLayout providerNoneLayout;
    TextView createProductText;
    Button postButton;
    TextView distanceText;
    View distanceLine;
    View distanceLayout;
    RelativeLayout commentContainer;
    RelativeLayout productTitleLayout;
    ImageView commentArrowView;
    ImageView productArrowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_person_provider_info);
        TextView headerText = (TextView) findViewById(R.id.header_title);
        // The title is cleared and the loading indicator is shown until provider data is
        // displayed.
        headerText.setText("");
        setLoadingVisible(true);

        // Views must be bound before the load listener is registered, because initData and the
        // show methods write to these fields.
        initView();

        // The subclass receives the callback and decides where the provider comes from.
        setLoadListener(new ProviderInfoLoadCallback(this));
    }

    /**
     * Init activity view
     */
    private void initView() {
        headerLayout = (LinearLayout) findViewById(R.id.ll_lasppi_header);
        userNameText = (TextView) findViewById(R.id.tv_lasppi_user_name);
        userLevelText = (TextView) findViewById(R.id.tv_lasppi_user_level);
        avatarView = (RoundImageView) findViewById(R.id.riv_lasppi_avatar);
        score1Text = (TextView) findViewById(R.id.tv_lasppi_score_1);
        score2Text = (TextView) findViewById(R.id.tv_lasppi_score_2);
        score3Text = (TextView) findViewById(R.id.tv_lasppi_score_3);
        descriptionText = (TextView) findViewById(R.id.tv_lasppi_desc);
        basicInfoMoreLayout = (LinearLayout) findViewById(R.id.ll_lasppi_basic_info_more);
        basicInfoMoreText = (TextView) findViewById(R.id.tv_lasppi_basic_info_more);
        editDescriptionLayout = (LinearLayout) findViewById(R.id.ll_lasppi_edit_description);
        editDescriptionText = (TextView) findViewById(R.id.tv_lasppi_edit_description);
        noneDescriptionText = (TextView) findViewById(R.id.tv_lasppi_none_description);
        locationText = (TextView) findViewById(R.id.tv_lasppi_location);
        commentRootLayout = (LinearLayout) findViewById(R.id.ll_lasppi_comment_root);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_lasppi_comment);
        serviceCommentText = (TextView) findViewById(R.id.tv_lasppi_service_comment);
        serviceCommentNumText = (TextView) findViewById(R.id.tv_lasppi_service_comment_num);
        commentAvatarView = (RoundImageView) findViewById(R.id.riv_lasppi_service_comment_avatar);
        commenterNameText = (TextView) findViewById(R.id.tv_lasppi_service_commenter_name);
        commenterText = (TextView) findViewById(R.id.tv_lasppi_service_commenter_text);
        serviceItemTitleText = (TextView) findViewById(R.id.tv_lasppi_service_item_title);
        commentArrowView = (ImageView) findViewById(R.id.iv_lasppi_service_comment_arrow);
        productArrowView = (ImageView) findViewById(R.id.iv_lasppi_service_product_arrow);
        myServiceLayout = (LinearLayout) findViewById(R.id.ll_lasppi_my_service);
        myServiceItemRoot = (LinearLayout) findViewById(R.id.ll_lasppi_my_service_item_root);
        commentContainer = (RelativeLayout) findViewById(R.id.rl_comment_container);
        productTitleLayout = (RelativeLayout) findViewById(R.id.rl_lasppi_service_product_title);

        providerDetailLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_detail);
        providerScoreLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_score_info);
        providerNoneLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_none);
        createProductText = (TextView) findViewById(R.id.tv_lasppi_create_product);
        distanceText = (TextView) findViewById(R.id.tv_lasppi_provider_distance);
        postButton = (Button) findViewById(R.id.b_lasppi_post);
        distanceLine = findViewById(R.id.tv_lasppi_provider_distance_line);
        distanceLayout = findViewById(R.id.ll_lasppi_provider_distance);

        // Post and create-product controls are shown and wired only when the subclass allows
        // editing; otherwise both are hidden.
        if (canEdit()) {
            postButton.setVisibility(View.VISIBLE);
            postButton.setOnClickListener(new ProviderProductEditClickListener(
                    this));
            createProductText.setVisibility(View.VISIBLE);
            createProductText
                    .setOnClickListener(new ProviderProductCreateClickListener(
                            this));
        } else {
            postButton.setVisibility(View.GONE);
            createProductText.setVisibility(View.GONE);
        }
    }

    /**
     * Show data in different views
     */
    final void initData() {
        userNameText.setText(provider.getName());
        String avatarUrl = provider.getAvatar_image_url();
        if (StringUtils.isNotBlank(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView, ImageLoader.getAvatarOptions());
        } else {
            // With no avatar URL, a bundled drawable is shown instead.
            ImageLoader.getInstance().displayLocalImage("drawable://2131165825", avatarView,
                    ImageLoader.getAvatarOptions());
        }

        // The profile counts as someone else's when nobody is logged in or the user id differs
        // from the provider's customer id; then distance is shown and the provider's user info is
        // fetched with UserLoadTask. For the owner, distance is hidden and the level line comes
        // from the current user: the role title if it is not blank, otherwise the level filled
        // into level_text, e.g. level 3 fills it with "3".
        User curUser = ZhiyueApplication.getInstance().getModel().getUser();
        if (curUser == null || !StringUtils.equals(curUser.getId(), provider.getApp_customer_id())) {
            distanceLine.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.VISIBLE);
            serviceItemTitleText.setText(R.string.user_service);
            new UserLoadTask(ZhiyueApplication.getInstance().getModel(), provider.getApp_customer_id())
                    .setCallback(new ProviderUserInfoCallback(this))
                    .execute();
        } else {
            distanceLine.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.GONE);
            userLevelText.setText(
                    StringUtils.isNotBlank(curUser.getRoleTitle()) ? curUser.getRoleTitle() :
                            String.format(getString(R.string.level_text),
                                    String.valueOf(curUser.getLevel())));
            userLevelText.setVisibility(View.VISIBLE);
            serviceItemTitleText.setText(R.string.my_service);
        }

        // Only the first detail entry feeds the scores, location and distance. With no detail at
        // all, the score and detail areas give way to the empty-provider layout, and the
        // create-product text gets a ServiceProductEditClickListener instead.
        if (provider.getDetail() != null &&
                provider.getDetail().size() > 0) {
            ProviderDetailMeta detail = provider.getDetail().get(0);
            score1Text.setText(Float.toString(detail.getScore_1()));
            score2Text.setText(Float.toString(detail.getScore_2()));
            score3Text.setText(Float.toString(detail.getScore_3()));
            if (StringUtils.isNotBlank(provider.getDescription())) {
                descriptionText.setText(provider.getDescription());
                editDescriptionLayout.setVisibility(View.GONE);
                // Descriptions longer than three lines are clipped to three and the expand control
                // is shown.
                if (descriptionText.getLineCount() > 3) {
                    descriptionText.setMaxLines(3);
                    basicInfoMoreLayout.setVisibility(View.VISIBLE);
                    basicInfoMoreText.setOnClickListener(new DescriptionExpandClickListener(this));
                } else {
                    basicInfoMoreLayout.setVisibility(View.GONE);
                }
            } else {
                descriptionText.setVisibility(View.GONE);
                basicInfoMoreLayout.setVisibility(View.GONE);
                // With no description, editors get an edit link and other viewers see the none
                // text.
                if (canEdit()) {
                    editDescriptionLayout.setVisibility(View.VISIBLE);
                    editDescriptionText.setVisibility(View.VISIBLE);
                    noneDescriptionText.setVisibility(View.GONE);
                    editDescriptionText.setOnClickListener(new VipInfoClickListener(this));
                } else {
                    editDescriptionLayout.setVisibility(View.VISIBLE);
                    editDescriptionText.setVisibility(View.GONE);
                    noneDescriptionText.setVisibility(View.VISIBLE);
                }
            }
            locationText.setText(detail.getLocation_where());
            try {
                // Coordinates are parsed from strings, and each point is passed to formatDistance
                // longitude first; any exception here, such as an unparsable value, leaves the
                // distance as the unknown text.
                LatLng start = new LatLng(Double.parseDouble(detail.getLocation_latitude()),
                        Double.parseDouble(detail.getLocation_longitude()));

                LatLng end = new LatLng(getCurrentLocation().getLatitude(), getCurrentLocation().getLongitude());
                String distance = StringUtils.formatDistance(start.longitude, start.latitude, end.longitude, end.latitude);
                distanceText.setText(distance);
            } catch (Exception e) {
                distanceText.setText(R.string.provider_distance_unkown);
            }

            // Reviews and products are requested only when detail data exists; their results are
            // handled by the callbacks passed with each request.
            loadReviews();
            loadProducts();
        } else {
            providerScoreLayout.setVisibility(View.INVISIBLE);
            providerDetailLayout.setVisibility(View.GONE);
            providerNoneLayout.setVisibility(View.VISIBLE);
            createProductText
                    .setOnClickListener(new ServiceProductEditClickListener(this));
        }
    }

    /**
     * Load reviews
     */
    private void loadReviews() {
        ServiceApi api = new ServiceApi(ZhiyueApplication.getInstance());
        // Requests reviews for this provider with the fixed arguments shown; showReviews displays
        // only the first review returned.
        api.getReviews(true, provider.getProvider_id(), "0", 0, "",
                new ReviewsLoadCallback(this));
    }

    /**
     * Load products
     */
    private void loadProducts() {
        ServiceApi api = new ServiceApi(ZhiyueApplication.getInstance());
        // Requests products for this provider with the fixed arguments shown; the callback
        // receives the list.
        api.getProducts(true, provider.getProvider_id(), "", 1,
                new ProductsLoadCallback(this));
    }

    /**
     * Show reviews
     *
     * @param results provider reviews
     */
    final void showReviews(List<ReviewMeta> results) {
        // A null or empty list hides the comment container and arrow. Otherwise only the first
        // review's avatar, author and text are shown, and the comment row gets a
        // ProviderEvaluateClickListener.
        if (results != null && results.size() > 0) {
            commentContainer.setVisibility(View.VISIBLE);
            commentArrowView.setVisibility(View.VISIBLE);
            ReviewMeta meta = results.get(0);
            String avatarUrl = meta.getAvatar_image_url();
            if (StringUtils.isNotBlank(avatarUrl)) {
                ImageLoader.getInstance().displayImage(
                        avatarUrl, commentAvatarView, ImageLoader.getAvatarOptions());
            } else {
                ImageLoader.getInstance().displayLocalImage("drawable://2131165826", commentAvatarView, ImageLoader.getAvatarOptions());
            }
            commenterNameText.setText(meta.getAuthor());
            commenterText.setText(meta.getText());
            commentRootLayout
                    .setOnClickListener(new ProviderEvaluateClickListener(this));
        } else {
            commentArrowView.setVisibility(View.INVISIBLE);
            commentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Show Products
     *
     * @param result products
     */
    final void showProducts(List<ProductMeta> result) {
        // Show product
        int productLimit = getProductLimit();
        // The arrow starts hidden and is shown only when the limit cuts the list short.
        productArrowView.setVisibility(View.INVISIBLE);
        if (result != null && result.size() > 0) {
            int count = 0;
            for (ProductMeta bean : result) {
                // A limit of 0 adds every product. With a limit of 2 and 3 products, two rows are
                // added; the third turns the arrow on, gives the title row a
                // ProviderServiceListClickListener and returns. If the count equals the limit
                // exactly, the arrow stays hidden.
                if (productLimit == 0 || count < productLimit) {
                    ViewGroup serviceView = (ViewGroup) getLayoutInflater()
                            .inflate(R.layout.my_service_list_item, null);
                    TextView serviceName = (TextView) serviceView
                            .findViewById(R.id.tv_msli_my_service_name);
                    serviceName.setText(bean.getTitle());
                    double price = bean.getPrice();
                    TextView myMoneyText = (TextView) serviceView
                            .findViewById(R.id.tv_msli_my_service_price);
                    // A negative price shows the fixed negotiable-price label instead of a
                    // formatted price.
                    myMoneyText.setText(price < 0.0 ? "面议" : StringUtils.formatPrice(price));
                    if (StringUtils.isNotBlank(bean.getImage())) {
                        ImageView serviceImg = (ImageView) serviceView
                                .findViewById(R.id.iv_msli_my_service);
                        ImageLoader.getInstance()
                                .displayImage(bean.getImage(), serviceImg,
                                        ImageLoader.getProductImageOptions());
                    }
                    serviceView.setOnClickListener(new ProviderProductDetailClickListener(this,
                            bean));
                    myServiceItemRoot.addView(serviceView);
                    count++;
                } else {
                    productArrowView.setVisibility(View.VISIBLE);
                    productTitleLayout.setOnClickListener(new ProviderServiceListClickListener(
                            this));
                    return;
                }

            }
        } else {
            // A null or empty product list hides the scores and detail and shows the
            // empty-provider layout, the same as a provider without detail.
            providerScoreLayout.setVisibility(View.INVISIBLE);
            providerDetailLayout.setVisibility(View.GONE);
            providerNoneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Provider's load result callback
     */
    interface ProviderLoadListener {
        /**
         * onBegin marks the start of a load; onLoaded passes the exception, if any, and the
         * provider.
         */
        public void onBegin();

        public void onLoaded(Exception ex, ProviderMeta meta);
    }

    /** Hears a provider request start and the provider it gave. */
    interface Callback {
        /**
         * Same shape as ProviderLoadListener, with onResult in place of onLoaded.
         */
        void onBegin();

        void onResult(Exception ex, ProviderMeta meta);
    }

    /**
     * Set load data listener
     *
     * @param listener Load data listener
     */
    public abstract void setLoadListener(ProviderLoadListener listener);

    /**
     * Whether it can edit
     *
     * @return true if can edit
     */
    public abstract boolean canEdit();

    /**
     * Get show product limit, 0 means no limit
     *
     * @return integer value
     */
    protected int getProductLimit() {
        // Subclasses override this to cap the list; the base class shows all products.
        return 0;
    }
}
