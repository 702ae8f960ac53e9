/*
 * Shows a preview of an order or shop listing built from intent extras and lets the user publish
 * it as new or save changes to an existing one. onCreate copies the extras into fields, picks
 * create or edit mode by whether orderId is blank, and sets up the info view and coupon
 * controller. initViews then starts loading order defaults. OrderDefaultsCallback appends the
 * default fields, resolves the clip and tag names, fills the preview, loads coupons and only then
 * attaches the confirm button's listener. submit sends a create or an update request, and
 * OrderSubmitCallback handles the result with a retry dialog or by finishing with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.helper.IntentHelper;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetClipFragment;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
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
public class OrderProductPreviewActivity extends FrameActivity {

    String orderId;

    long createTime;
    /**
     * Set in onCreate: -1 for a new order, or the current time when editing an existing one.
     */
    long updateTime;

    String orderTitle;
    String orderMemo;
    String ownerName;
    String ownerNickName;

    String ownerPhone;
    String ownerAddress;
    String ownerMemo;

    ArrayList<OrderFieldMeta> orderFields;

    /**
     * imageDraft is the draft passed in the intent. imageId is an already uploaded image id; an
     * empty imageId makes preview and update fall back to imageDraft.
     */
    ImageDraftImpl imageDraft;
    List<ImageDraftImpl> imageDrafts = null;
    String imageId;
    String clipId;
    Button confirmButton;
    String closeTime;
    String openTime;
    boolean isPublic;
    String lat;
    String lng;

    /**
     * Used twice: once to load order defaults, then to send the create or update request.
     */
    AccountInfoLoader orderSubmitter;

    OrderInfoView orderShopInfoView;
    CouponController orderCouponView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_preview);
        super.initSlidingMenu();

        // With TOUCHMODE_MARGIN, the sliding menu opens only from an edge swipe and not from
        // anywhere on the content.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        Intent intent = getIntent();
        orderId = IntentHelper.getOrderId(intent);
        orderTitle = IntentHelper.getOrderTitle(intent);
        orderMemo = IntentHelper.getOrderMemo(intent);
        ownerName = IntentHelper.getOwnerName(intent);
        // The nickname comes from the logged-in user in the app model, not from the intent.
        ownerNickName = ((ZhiyueApplication) getApplication()).getModel().getUser().getName();
        ownerPhone = IntentHelper.getOwnerPhone(intent);
        ownerAddress = IntentHelper.getOwnerAddress(intent);
        ownerMemo = IntentHelper.getOwnerMemo(intent);

        openTime = IntentHelper.getOpenTime(intent);
        closeTime = IntentHelper.getCloseTime(intent);
        isPublic = IntentHelper.isPublic(intent);

        lat = IntentHelper.getLat(intent);
        lng = IntentHelper.getLng(intent);
        createTime = IntentHelper.getCreateTime(intent);

        // A blank orderId means a new order: it is stamped with the current creation time and
        // labelled "publish". Otherwise the original creation time is kept, the update time is
        // stamped now, and the button reads "save".
        if (StringUtils.isBlank(orderId)) {
            createTime = System.currentTimeMillis();
            updateTime = -1;
            ((Button) findViewById(R.id.btn_confirm)).setText(R.string.order_confirm_publish);
        } else {
            createTime = IntentHelper.getCreateTime(intent);
            updateTime = System.currentTimeMillis();
            ((Button) findViewById(R.id.btn_confirm)).setText(R.string.order_save);
        }

        // Starts empty and is filled only by OrderDefaultsCallback; submit sends whatever it
        // holds.
        orderFields = new ArrayList<>();

        if (IntentHelper.hasImageDraft(intent)) {
            imageDraft = IntentHelper.getImageDraft(intent);
        } else {
            imageDraft = null;
        }

        // An explicit image id extra wins. Otherwise a non-local draft is taken as already
        // uploaded, so its path is used as the id; for example, a draft with isLocal false and
        // path "p" gives imageId "p". In every other case imageId becomes empty.
        if (IntentHelper.hasImageId(intent)) {
            imageId = IntentHelper.getImageId(intent);
        } else if (imageDraft != null && !imageDraft.isLocal()) {
            // 之前上传了，现在没改
            imageId = imageDraft.getPath();
        } else { // 图片删除了
            imageId = "";
        }

        if (IntentHelper.hasImageDrafts(intent))
            imageDrafts = IntentHelper.getImageDrafts(intent);

        this.clipId = IntentHelper.getClipId(intent);

        // Created before initViews so that the defaults callback, which may arrive later, always
        // has a view to fill.
        this.orderShopInfoView = new OrderInfoView(
                getActivity(),
                ((ZhiyueApplication) getApplication()).getImageCache(),
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                0);
        // Bound to the lay_order_coupon container in the layout.
        orderCouponView = new CouponController(getActivity(), findViewById(R.id.lay_order_coupon));

        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        this.orderSubmitter = new AccountInfoLoader(((ZhiyueApplication) getApplicationContext()).getModel());
        orderSubmitter.loadOrderDefaults(new OrderDefaultsCallback());
    }

    class OrderDefaultsCallback implements AccountInfoLoader.OrderDefaultsListener {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(Exception e, OrderDefaultsMeta orderDefaultsMeta) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // On error, the method returns before bindConfirmListener, so the confirm button gets
            // no listener from this screen.
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                return;
            }

            List<OrderFieldMeta> orderFieldMetas = orderDefaultsMeta.getFields();
            for (int i = 0; i < orderFieldMetas.size(); ++i) {
                OrderFieldMeta orderFieldMeta = orderFieldMetas.get(i);
                orderFields.add(orderFieldMeta);
            }

            String userId = ((ZhiyueApplication) getApplication()).getModel().getUserId();

            // Looks the clip up in the app's clips first, then through StreetClipFragment. If both
            // fail, the label stays the "no_any" string.
            ClipMetaList clipMetas = ((ZhiyueApplication) getApplication()).getModel().getAppClips();
            ClipMeta clipMeta = null;
            if (clipMetas != null) {
                clipMeta = clipMetas.getClip(clipId);
            }
            if (clipMeta == null) {
                clipMeta = StreetClipFragment.getClipMeta(clipId);
            }
            String clipName = getString(R.string.no_any);
            if (clipMeta != null) {
                clipName = clipMeta.getName();
            }

            // tagName stays null whenever the app clip list is missing, even if the clip was found
            // through StreetClipFragment.
            String tagName = clipMetas == null ? null
                    : clipMetas.getTagName(clipId, IntentHelper.getTagId(getIntent()));

            // For the preview image, a non-blank imageId is wrapped as a non-local draft and takes
            // priority. Otherwise the passed draft is used, and if neither exists the preview has
            // no image.
            ImageDraftImpl imageDraftImpl = null;
            if (StringUtils.isNotBlank(imageId)) {
                imageDraftImpl = new ImageDraftImpl(imageId, false);
            } else if (imageDraft != null) {
                imageDraftImpl = imageDraft;
            }

            OrderShopInfo orderInfo
                    = new OrderShopInfo(
                    null,
                    orderTitle, orderMemo,
                    createTime, updateTime,
                    clipName, tagName, userId,
                    ownerName, ownerNickName,
                    ownerPhone, ownerAddress, ownerMemo,
                    isPublic, imageDraftImpl, lat, lng, openTime, closeTime, imageDrafts);
            orderShopInfoView.setShopInfo(orderInfo);
            // Coupons load only after the shop info is set. The confirm listener is attached last,
            // so submit cannot run before orderFields holds the defaults.
            orderCouponView.loadCoupons(orderId, "0", null, false, "", null,8);
            bindConfirmListener();
        }
    }

    /**
     * There are three paths. A blank orderId creates an order with the image draft and the
     * intent's tag id. Otherwise an update sends the uploaded imageId when it is non-blank, or
     * else the image draft, which may be null when no image remains.
     */
    final void submit() {
        if (StringUtils.isBlank(orderId)) {
            orderSubmitter.createOrder(
                    this.ownerName, this.ownerPhone, null, null, this.ownerAddress, this.ownerMemo,
                    this.orderFields, this.orderTitle, this.orderMemo, this.imageDraft, this.clipId,
                    IntentHelper.getTagId(getIntent()), openTime, closeTime, isPublic,imageDrafts, lat, lng,
                    new OrderSubmitCallback());
        } else {
            if (StringUtils.isNotBlank(imageId)) {
                // 图片ID（之前上传了）
                orderSubmitter.updateOrder(
                        this.ownerName, this.ownerPhone, null, null, this.ownerAddress, this.ownerMemo,
                        this.orderFields, this.orderTitle, this.orderMemo, this.orderId, this.imageId, this.clipId, "",
                        openTime, closeTime, isPublic, imageDrafts,lat, lng, new OrderSubmitCallback());
            } else {
                // 图片草稿（之前没上传，或现在又改了）
                orderSubmitter.updateOrder(
                        this.ownerName, this.ownerPhone, null, null, this.ownerAddress, this.ownerMemo,
                        this.orderFields, this.orderTitle, this.orderMemo, this.orderId, this.imageDraft, this.clipId, "",
                        openTime, closeTime, isPublic, imageDrafts,lat, lng, new OrderSubmitCallback());
            }
        }

    }

    class OrderSubmitCallback implements AccountInfoLoader.OrderSubmitListener {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            // The button stays disabled while the request runs so it cannot be submitted twice. It
            // is re-enabled only on failure.
            confirmButton.setEnabled(false);
        }

        @Override
        public void onComplete(Exception e, OrderItemMeta orderItemMeta) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                confirmButton.setEnabled(true);
                showRetryDialog();
            } else {
                // Status 11 selects the "order created" message; a null result or any other status
                // shows the generic success message.
                if (orderItemMeta == null || orderItemMeta.getStatus() != 11) {
                    showToast(R.string.action_success);
                } else {
                    showToast(R.string.order_create_success);
                }
                // Either way the caller receives RESULT_OK before the activity finishes.
                setResult(RESULT_OK);

                ZhiyueApplication app = (ZhiyueApplication) getApplication();
                User userInfo = app.getModel().getUser();
                // Only a user whose shop flag says "not created" is switched to "created", and for
                // that user the app's pauseApp runs before this activity finishes.
                if (null != userInfo && userInfo.getShop() == User.USER_NOT_CREATED_SHOP) {
                    app.getModel().getUserManager().updateUserShop(User.USER_HAVE_CREATED_SHOP);
                    app.pauseApp();
                }
                finish();
            }
        }
    }

    private void bindConfirmListener() {
        confirmButton.setOnClickListener(new PreviewSubmitClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The info view is released after super.onDestroy.
        orderShopInfoView.release();
    }

    /**
     * The dialog can be cancelled; the retry action goes to SubmitClickListener2 with this
     * activity.
     */
    void showRetryDialog() {
        CuttDialog.showCancelableDialog(getActivity(), getLayoutInflater(),
                getString(R.string.action_fail), getString(R.string.action_fail_retry),
                getString(R.string.action_retry), true, new SubmitClickListener2(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override only surrounds the matching super call with NBS
        // monitoring calls. Begin calls come before super, and end calls come after.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown( keyCode, event );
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
