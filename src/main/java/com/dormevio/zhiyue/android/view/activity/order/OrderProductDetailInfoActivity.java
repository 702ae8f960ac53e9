/*
 * Shows one product's detail page. It reads the product id and entry flags from the launching
 * intent and logs a view event built from the app-wide DataStatistic state. It then asks
 * AccountInfoLoader for the product and binds the result into a ProductDetailView. For group and
 * rush products, a Handler-driven one-second countdown keeps the group status panel and buy button
 * in step with the product's client start and end times. Buy, group-notice, share and chat actions
 * run through listener and callback classes that receive this activity, and onActivityResult
 * resumes them when a returning screen reports result 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.dormevio.zhiyue.android.view.widget.ProductBuyPopup;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;
import com.tencent.tauth.Tencent;

import java.util.TreeMap;

@NBSInstrumented
public class OrderProductDetailInfoActivity extends FrameActivity {

    /**
     * Purchase popup; onActivityResult dismisses it before building the cart, and onDestroy
     * dismisses it if still showing.
     */
    ProductBuyPopup popupDialog;
    /**
     * Passed straight into ProductDetailView.bindProduct on every bind.
     */
    boolean isSharing = false;
    ProductDetailView productDetailView;
    /**
     * 是否来自门店
     */
    boolean fromShop = false;
    /**
     * 是否来自同城街店
     */
    boolean fromStreet = false;
    NLPullRefreshView refreshView;
    ImageLoader bitmapLoader;
    DisplayMetrics displayMetrics;

    /**
     * Supplies the chosen quantity for the CartItem and for the group-limit check in
     * onActivityResult.
     */
    IncreaseDecreaseCountView countView;
    /**
     * Recomputed in onCreate from fromStreet, so a street entry never shows the cart entry.
     */
    boolean showCartEntry = true;

    /**
     * When true, bindProductViews skips the countdown even for group or rush products, and the
     * flag is forwarded to the detail view.
     */
    boolean showAsNormalProduct = false;

    /**
     * Launches the detail screen with a slide-in transition; a blank productId makes createIntent
     * return null, so nothing starts.
     */
    public static void start(Activity activity, String productId,
                             boolean fromShop,
                             boolean showAsNormalProduct,
                             boolean fromStreet) {
        Intent intent = createIntent(activity, productId, fromShop,
                showAsNormalProduct, fromStreet);
        if (intent == null)
            return;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
    }

    /**
     * Same launch with showAsNormalProduct set to false.
     */
    public static void start(Activity activity, String productId,
                             boolean fromShop,
                             boolean fromStreet) {
        start(activity, productId, fromShop, false, fromStreet);
    }

    /**
     * Callers must handle a null return, which happens whenever productId is blank. The extra keys
     * written here are the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String productId, boolean fromShop,
                                      boolean showAsNormalProduct,
                                      boolean fromStreet) {
        if (StringUtils.isBlank(productId))
            return null;
        Intent intent = new Intent(context, OrderProductDetailInfoActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("fromShop", fromShop);
        intent.putExtra("showAsNormalProduct", showAsNormalProduct);
        intent.putExtra("fromStreet", fromStreet);
        return intent;
    }

    /**
     * productMeta and orderItemMeta must both be non-null before bindProductViews will draw
     * anything; loadProduct clears both before each request.
     */
    String productId;
    OrderProductMeta productMeta;
    OrderItemMeta orderItemMeta;

    int buyCount = 1;

    /**
     * handler and runnable are set together by startCountdown and cleared together by
     * stopCountdown, so either both exist or neither does.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Set true by stopCountdown and false when a new countdown starts.
     */
    boolean countdownPaused;
    /**
     * Loader for the product and group-want requests; it is built once in onCreate from the
     * application model.
     */
    AccountInfoLoader productRequestManager;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_detail_info);
        super.initSlidingMenu();
        // Restricts sliding-menu swipes to the margin touch mode, so drags over the product
        // content do not open the menu.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");

        fromShop = intent.getBooleanExtra("fromShop", false);
        fromStreet = intent.getBooleanExtra("fromStreet", false);
        // goodId and actionId are set before the entry resolution below, so the view event logged
        // at the end of this block carries this product and action "1".
        ZhiyueApplication.getInstance().getDataStatistic().goodId = productId;
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "1";
        // Resolve the statistics serial number and entrance for the current entry point
        boolean isLogger=false;
        // Each entry type picks a serialNum and entranceId on the shared DataStatistic singleton.
        // Both values persist there and are reused by chatWithOwner's later log.
        if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.CENTER) {
            if (ZhiyueApplication.getInstance().getDataStatistic().getCurrentCenter().equals("user_center")) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "16";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().USER_CENTER_ARGS;
            } else {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "20";
                String userId = ZhiyueApplication.getInstance().getModel().getUserId();
                // A blank user id is logged as entrance "0" rather than left empty.
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = StringUtils.isBlank(userId) ? "0" : userId;
            }
            isLogger = true;
        }
        else if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.GP) {
            if ("gp_".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentGp())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "13";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = "0";
            }
            else {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "14";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().GP_ARGS;
            }
            isLogger = true;
        }
        else if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.SHOPE) {
            ZhiyueApplication.getInstance().getDataStatistic().serialNum = "15";
            ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SHOPE_ARGS;
            isLogger = true;
        }
        else if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.SQ) {
            // The SQ sub-keys are tested in a fixed order: sq_pic, sq_shop, sq_street, sq_group,
            // then the CL keys, then the article value. The first match wins.
            if ("sq_pic".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq())) {
                //如果articleid存在就用article
                if (TextUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "4";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = "0";
                } else {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "5";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS;
                }
                isLogger = true;
            }
            // a shop entry is not logged here
            else if ("sq_shop".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq())) {

            }
            else if ("sq_street".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "18";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS;
                isLogger = true;
            }
            else if ("sq_group".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "19";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS;
                isLogger = true;
            }
            else if ("article_top".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentCl())) {
                if (!TextUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "9";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().CL_ARGS + "," +
                            ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS;
                } else {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "8";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().CL_ARGS;
                }
                isLogger = true;
            }
            else if ("cl_pic".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurrentCl())) {
                //如果articleid存在就用article
                if (!TextUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "7";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().CL_ARGS + "," +
                            ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS;
                } else {
                    ZhiyueApplication.getInstance().getDataStatistic().serialNum = "6";
                    ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().CL_ARGS;
                }
                isLogger = true;
            }
            else if (StringUtils.isBlank(ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "1";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS;
                isLogger = true;
            }
            else if (ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle().equals("article_link")) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "2";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS + "," +
                        ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS;
                isLogger = true;
            }else if (ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle().equals("article_top_group_entrance")) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "3";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().SQ_ARGS + "," +
                        ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS;
                isLogger = true;
            } else {
                // No serial or entrance is assigned here, so the log uses whatever values
                // DataStatistic already held from earlier screens.
                isLogger = true;
            }
        }
        else if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.ST) {
            if ("st_choose".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurruntSt())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "10";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = "0";
            }
            else if ("st_group".equals(ZhiyueApplication.getInstance().getDataStatistic().getCurruntSt())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "11";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = "0";
            }
            else {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "12";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().ST_ARGS;
            }
            isLogger = true;
        } else if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.PUSH) {
            if(!TextUtils.isEmpty(ZhiyueApplication.getInstance().getDataStatistic().getCurrentArticle())) {
                ZhiyueApplication.getInstance().getDataStatistic().serialNum = "17";
                ZhiyueApplication.getInstance().getDataStatistic().entranceId = ZhiyueApplication.getInstance().getDataStatistic().PUSH_ARGS;
                isLogger = true;
            }
        }
        // CENTER entries go through the center-specific logger, which also receives
        // USER_CENTER_ARGS; every other logged entry uses logProductAction.
        if(isLogger) {
            if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.CENTER) {
                Analytics.logCenterProductAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
                        ZhiyueApplication.getInstance().getDataStatistic().actionId, ZhiyueApplication.getInstance().getDataStatistic().USER_CENTER_ARGS);
            } else {
                Analytics.logProductAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
                        ZhiyueApplication.getInstance().getDataStatistic().actionId);
            }
        }

        // Street entries hide the cart entry, and all other entries show it.
        if (fromStreet)
            showCartEntry = false;
        else
            showCartEntry = true;

        showAsNormalProduct = intent.getBooleanExtra("showAsNormalProduct", false);

        bitmapLoader = (((ZhiyueApplication) getApplication()).getImageCache());
        displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();

        productRequestManager = new AccountInfoLoader(
                ((ZhiyueApplication) getApplicationContext()).getModel());

        refreshView = (NLPullRefreshView) findViewById(R.id.refresh_root);

        // On a fresh instance both metas are still null here, so the detail panel is hidden, the
        // buy button is made invisible and the first load starts.
        if (productMeta == null || orderItemMeta == null) {
            findViewById(R.id.product_detail).setVisibility(View.GONE);
            findViewById(R.id.btn_buy).setVisibility(View.INVISIBLE);

            loadProduct();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Stores the dialog in loadingDialog so other code can dismiss it later; each call replaces
     * the previous reference.
     */
    final void showLoadingDialog(int msgId) {
        loadingDialog = CuttDialog.createLoadingDialog(getActivity(),
                getActivity().getLayoutInflater(), msgId);
        loadingDialog.show();
    }

    /**
     * Clears both metas and stops any running countdown before requesting, so no tick or rebind
     * works on the previous product while the new one loads.
     */
    final void loadProduct() {
        productMeta = null;
        orderItemMeta = null;

        stopCountdown();

        productRequestManager.loadProduct(productId, new ProductInfoLoadCallback(this));
    }

    /**
     * Releases the detail view, closes an open popup and stops the countdown, so no timer tick is
     * posted after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (productDetailView != null) {
            productDetailView.release();
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }

        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For these request codes, RESULT_CANCELED only shows a share-interrupted
        // notice. Any other result is handed to the Tencent SDK.
        if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showNotice(getString(R.string.text_share_break_off));
            } else {
                Tencent.onActivityResultData(requestCode, resultCode, data, null);
            }
        }
        // The confirm screen below is started with 10 as its last argument, and an OK result for
        // code 10 also closes this screen.
        if(requestCode == 10 && resultCode == Activity.RESULT_OK){
            finish();
        }
        // Builds a one-entry TreeMap keyed by product id. For example, a group limit of 2 with a
        // count of 3 shows the limit notice and returns before the confirm screen opens.
        if (requestCode == 0 && resultCode == 1) {
            popupDialog.dismiss();
            TreeMap<String, CartItem> productWithQtyMap = new TreeMap<String, CartItem>();
            CartItem cartItem = new CartItem(countView, productMeta);
            productWithQtyMap.put(productMeta.getId(), cartItem);

            if (productMeta.getProductTypeGroupOrRush()
                    && productMeta.getGroupLimit() > 0
                    && countView.getCount() > productMeta.getGroupLimit()) {
                showNotice(String.format(getString(R.string.group_limit_notice),
                        "" + productMeta.getGroupLimit()));
                return;
            }

            // The address falls back to the owner's address when the "address" param is null. The
            // delivery area prefers the product's own area when it is not blank, and otherwise
            // uses the item's param area.
            OrderProductPlaceConfirmActivity.start(getActivity(),
                    orderItemMeta.getItemId(),
                    orderItemMeta.getRev(),
                    orderItemMeta.getTitle(),
                    orderItemMeta.getOwnerName(),
                    orderItemMeta.canPay(),
                    orderItemMeta.canCash(),
                    orderItemMeta.getParams().get("self"),
                    orderItemMeta.getParams().get("address") == null ? orderItemMeta.getOwner().getAddress()
                            : orderItemMeta.getParams().get("address"),
                    orderItemMeta.getParams().get("toHome"),
                    StringUtils.isNotBlank(productMeta.getDeliveryArea()) ? productMeta.getDeliveryArea()
                            : orderItemMeta.getParamArea(),
                    orderItemMeta.getParams().get("minAmount"),
                    productWithQtyMap, orderItemMeta.getParams().get("transportFee"), 10);
        }
        // Codes 1, 2 and 3 with result 1 continue the want-group, share and chat actions
        // respectively.
        if (requestCode == 1 && resultCode == 1) {
            toggleWantGroup();
        }
        if (requestCode == 2 && resultCode == 1) {
            shareProduct();
        }
        if (requestCode == 3 && resultCode == 1) {
            chatWithOwner();
        }
    }

    public void onFinishClick(View view) {
        finish();
    }

    /**
     * Entry point used outside this class to rebind the views after the metas change.
     */
    final void updateViews() {
        bindProductViews();
    }

    @Override
    public void finish() {
        // A PUSH entry resets the shared statistics on leaving, so the next screen does not
        // inherit this entry's serial and entrance.
        if(ZhiyueApplication.getInstance().getDataStatistic().CURRENT == DataStatistic.Current_type.PUSH){
            ZhiyueApplication.getInstance().getDataStatistic().reset();
        }
        super.finish();
    }

    /**
     * Returns until both metas are loaded. The ProductDetailView is created only once and reused,
     * so a pull-to-refresh rebinds into the same view.
     */
    private void bindProductViews() {

        if (productMeta == null || orderItemMeta == null)
            return;

        if (productDetailView == null) {
            productDetailView = new ProductDetailView(productId, productMeta.getItemId(), getActivity(), bitmapLoader, 3);
        }

        productDetailView.bindProduct(productMeta.getName(), productMeta.getDesc(), productMeta.getPrice(), productMeta.getRegularPrice(),
                "" + productMeta.getStat().getFinishTotal(), "" + productMeta.getStat().getTotal(), productMeta.getStat().getRate(), orderItemMeta.getOwnerAvatar(),
                orderItemMeta.getOwnerUserName(), orderItemMeta.getOwnerUserId(), String.valueOf(orderItemMeta.getOwnerUserLevel()),
                orderItemMeta.getOwnerIsAdmin(), orderItemMeta.getOwnerRoleTitle(),
                "" + orderItemMeta.getSellStat().getSells(), orderItemMeta.getSellStat().getRate(), orderItemMeta.getOwnerAddress(),
                productMeta.getStat().getReviews(), productMeta.getStat().getComments(), productMeta.getReviews(),
                productMeta.getImages(), productMeta.getComments(), null, isSharing, false, showCartEntry, productMeta.getType(),
                productMeta.getGroupPrice(), productMeta.getGroupStartTime(), productMeta.getGroupCloseTime(), productMeta.getGroupMinAmount(),
                productMeta.getGroupMaxAmount(), productMeta.getGroupNotice(), productMeta.getCurrentGroupStatus(), productMeta.getGroupWantAmount(),
                productMeta.getGroupSellAmount(), productMeta.getGroupStartDateTime(), productMeta.getClientStartTime(), productMeta.getClientEndTime(),
                productMeta.getRecommend(), productMeta.getGroupUnpayAmount(), showAsNormalProduct, fromStreet,
                productMeta.getData(),productMeta.getStock(),productMeta.getRelatedProducts());
        // Listeners are re-attached on every bind; updateGroupStatusViews may later replace the
        // buy listener according to group status.
        productDetailView.setOnShopClickListener(new ShopEnterClickListener(this));
        productDetailView.setOnBuyClickListener(new BuyClickListener2(this));

        refreshView.setRefreshListener(new PullRefreshListener(this));

        // Each showShadeText call overwrites the overlay text, so the last matching case wins. For
        // a deleted product that is also sold out, the sold-out text is what stays.
        if (NumberUtils.hasFlag(productMeta.getStatus(), 1)) {
            showShadeText(getString(R.string.product_del_text));
        }
        // For group or rush products, status 3 shows the ended text that matches the product type.
        if (productMeta.getProductTypeGroupOrRush()) {
            //团购已结束
            if (productMeta.getCurrentGroupStatus() == 3) {
                if (productMeta.getProductTypeGroup()) {
                    showShadeText(getString(R.string.product_group_end));
                }
                if (productMeta.getProductTypeRush()) {
                    showShadeText(getString(R.string.product_rush_end));
                }
            }
        }

        if (productMeta.isSellOut()) {
            showShadeText(getString(R.string.product_sell_out));
        }
        // Related products are offered only when status flag 1 is set or the product is sold out.
        if(NumberUtils.hasFlag(productMeta.getStatus(), 1) || productMeta.isSellOut()){
            productDetailView.showRelatedProducts(productMeta.getRelatedProducts());
        }

        if (productMeta.getProductTypeGroupOrRush() && !showAsNormalProduct)
            startCountdown();
    }

    /**
     * Sizes the overlay as a square of the screen width; on a 1080-pixel-wide screen it becomes
     * 1080 by 1080.
     */
    private void showShadeText(String msg) {
        ((TextView) findViewById(R.id.tv_shade)).setText(msg);
        findViewById(R.id.images_root_shade).setVisibility(View.VISIBLE);
        int imgWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams lp = ((LinearLayout) findViewById(R.id.images_root_shade)).getLayoutParams();
        lp.height = imgWidth;
        lp.width = imgWidth;
        ((LinearLayout) findViewById(R.id.images_root_shade)).setLayoutParams(lp);
    }

    /**
     * Updates the status views once immediately. If the client end time has already passed, it
     * returns without creating a timer, so an ended product gets a single refresh and no ticks.
     */
    private void startCountdown() {
        long time = System.currentTimeMillis();

        updateGroupStatusViews();

        if (time >= productMeta.getClientEndTime())
            return;

        // Any earlier timer is removed first, so at most one tick chain is pending.
        stopCountdown();
        countdownPaused = false;

        handler = new Handler();
        runnable = new EndTimeRunnable(this);

        scheduleTick();
    }

    /**
     * Posts the next tick one second later. After stopCountdown has cleared handler and runnable,
     * calls here do nothing, which ends the chain.
     */
    final void scheduleTick() {
        if (handler == null || runnable == null)
            return;

        handler.postDelayed(runnable, 1000);
    }

    /**
     * Removes the pending tick and drops both references, so a later scheduleTick cannot revive
     * the old countdown.
     */
    private void stopCountdown() {
        countdownPaused = true;

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Sold-out handling runs first and returns early. Otherwise the current group status chooses
     * the panel, buy listener and button text; statuses other than 1, 2 and 3 leave the views
     * unchanged.
     */
    final void updateGroupStatusViews() {

        if (productMeta == null)
            return;

        if (productMeta.isSellOut()) {

            findViewById(R.id.lay_group_closed).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_group_end)).setText(R.string.group_state_sell_out);
            findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_group_waiting).setVisibility(View.GONE);
            findViewById(R.id.lay_group_doing).setVisibility(View.GONE);
            findViewById(R.id.lay_assure_shop).setVisibility(View.GONE);
            findViewById(R.id.lay_share_step).setVisibility(View.GONE);
            findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);

            // Splits the group price at the dot. For "12.50", "12" is drawn at 25dp and ".50" at
            // 17dp.
            if (productMeta.getGroupPrice().contains(".")) {
                Spannable result = new SpannableString(productMeta.getGroupPrice());
                int dotPosition = productMeta.getGroupPrice().indexOf(".");
                int largeSize = DisplayUtils.toPixels(this, 25.0F);
                int smallSize = DisplayUtils.toPixels(this, 17.0F);
                result.setSpan(new AbsoluteSizeSpan(largeSize), 0, dotPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new AbsoluteSizeSpan(smallSize), dotPosition, productMeta.getGroupPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.product_price_special_closed)).setText(result);

                // The integer part of the regular price, not the group price, chooses between the
                // two font dimensions; for example, "12000.00" gives 12000, which selects the
                // card-title size.
                if (Integer.valueOf(productMeta.getPrice().split("\\.")[0]) >= 10000) {
                    ((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(getActivity().getResources().getDimension(R.dimen.font_size_puretext_card_title));
                } else {
                    ((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(getActivity().getResources().getDimension(R.dimen.font_size_special_large));
                }
            } else {
                ((TextView) findViewById(R.id.product_price_special_closed)).setText(productMeta.getGroupPrice());
            }
            // When the regular price is blank or equal to the group price, there is no discount to
            // show, so the original price and the discount are hidden.
            if (StringUtils.equals(productMeta.getGroupPrice(), productMeta.getRegularPrice()) || StringUtils.isBlank(productMeta.getRegularPrice())) {
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.GONE);
                findViewById(R.id.text_discount_closed).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.VISIBLE);
                findViewById(R.id.text_discount_closed).setVisibility(View.VISIBLE);
                // The discount is the group price over the regular price times ten, floored at
                // 0.1. For example, 8.00 over 10.00 gives 8.0, and 0.05 over 10.00 gives 0.05,
                // which is raised to 0.1.
                double discount = 0.1;
                if (Double.valueOf(productMeta.getGroupPrice()) / Double.valueOf(productMeta.getRegularPrice()) * 10 < 0.1) {
                    discount = 0.1;
                } else {
                    discount = Double.valueOf(productMeta.getGroupPrice()) / Double.valueOf(productMeta.getRegularPrice()) * 10;
                }
                ((TextView) findViewById(R.id.text_discount_closed)).setText(String.format(getString(R.string.order_shop_discount, "%.1f"), discount));
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setText(String.format(getActivity().getString(R.string.order_shop_amount), productMeta.getRegularPrice()));
                ((TextView) findViewById(R.id.text_product_price_original_closed)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Group-type products overwrite this text just below, so they end with the group
            // sell-out label.
            productDetailView.setBuyButtonText(getString(R.string.group_state_sell_out));

            if (productMeta.getProductTypeGroup()) {
                ((TextView) findViewById(R.id.text_sell_amount_close)).setText(String.format(getActivity().getString(R.string.group_state_over_sell_amount), productMeta.getGroupSellAmount() + ""));
                productDetailView.setBuyButtonText(getString(R.string.group_buy_sell_out));
            } else {
                ((TextView) findViewById(R.id.text_sell_amount_close)).setText(String.format(getActivity().getString(R.string.group_state_sell_amount), productMeta.getGroupSellAmount() + ""));
            }
            return;
        }

        int status = productMeta.getCurrentGroupStatus();
        // Status 1 turns the buy button into a notice toggle whose text follows checkGroupWanted,
        // letting the user switch the wanted state.
        if (status == 1) {
            productDetailView.bindGroupStatus(status,
                    productMeta.getGroupWantAmount(),
                    productMeta.getGroupSellAmount(), productMeta.getClientStartTime(), productMeta.getClientEndTime(),
                    productMeta.getGroupUnpayAmount(),
                    productMeta.getGroupMinAmount(), productMeta.getGroupMaxAmount(), productMeta.getType(),
                    productMeta.getRegularPrice(), productMeta.getPrice(), productMeta.getGroupPrice(), productMeta.getStock(),productMeta.getRelatedProducts());
            productDetailView.setOnBuyClickListener(new GroupNoticeClickListener(this));

            if (productMeta.checkGroupWanted())
                productDetailView.setBuyButtonText(getString(R.string.group_notice_cancel));
            else
                productDetailView.setBuyButtonText(getString(R.string.group_notice_ask));

            // The share button appears only when the product data has shareDiscount equal to "1".
            if (StringUtils.equals(productMeta.getData().get("shareDiscount"), "1")) {
                findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_share_group_product).setOnClickListener(new OrderDetailAskLoginClick(this));
            }
        } else if (status == 2) {
            productDetailView.bindGroupStatus(status,
                    productMeta.getGroupWantAmount(),
                    productMeta.getGroupSellAmount(), productMeta.getClientStartTime(), productMeta.getClientEndTime(),
                    productMeta.getGroupUnpayAmount(),
                    productMeta.getGroupMinAmount(), productMeta.getGroupMaxAmount(), productMeta.getType(),
                    productMeta.getRegularPrice(), productMeta.getPrice(), productMeta.getGroupPrice(), productMeta.getStock(),productMeta.getRelatedProducts());
            productDetailView.setOnBuyClickListener(new ProductStockCheckClick(this));
            productDetailView.setBuyButtonText(getString(R.string.group_buy));
            if (productMeta.getProductTypeGroup()) {
                productDetailView.setBuyButtonText(getString(R.string.text_group_buy_product));
            }
            if (productMeta.getProductTypeRush()) {
                productDetailView.setBuyButtonText(getString(R.string.text_rush_buy_product));
            }

            if (StringUtils.equals(productMeta.getData().get("shareDiscount"), "1")) {
                findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_share_group_product).setOnClickListener(new OrderDetailLoginCheckClick(this));
            }
        } else if (status == 3) {
            productDetailView.bindGroupStatus(status,
                    productMeta.getGroupWantAmount(),
                    productMeta.getGroupSellAmount(), productMeta.getClientStartTime(), productMeta.getClientEndTime(),
                    productMeta.getGroupUnpayAmount(),
                    productMeta.getGroupMinAmount(), productMeta.getGroupMaxAmount(), productMeta.getType(),
                    productMeta.getRegularPrice(), productMeta.getPrice(), productMeta.getGroupPrice(), productMeta.getStock(),productMeta.getRelatedProducts());
            if (productMeta.getProductTypeRush()) {
                productDetailView.setOnBuyClickListener(new ProductViewClickListener(this));
                productDetailView.setBuyButtonText(getString(R.string.rush_buy_closed));
            } else if (productMeta.getProductTypeGroup()) {
                productDetailView.setOnBuyClickListener(null);
                productDetailView.setBuyButtonEnabled(false);
                productDetailView.setBuyButtonText(getString(R.string.group_buy_closed));
            }
        }
    }

    /**
     * Silently does nothing without a logged-in user, a loaded product or its shop, and it refuses
     * when the user owns the shop.
     */
    final void toggleWantGroup() {
        User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
        if (user == null)
            return;

        if (productMeta == null)
            return;

        OrderItemMeta shop = productMeta.getShop();
        if (shop == null)
            return;

        if (StringUtils.equals(user.getId(), shop.getOwnerUserId())) {
            showNoticeRes(R.string.group_buy_mine_notice);
            return;
        }

        // Sends the opposite of the current state: 1 when the product is not yet wanted and 0 when
        // it is. The same value goes to the callback so it knows which way the toggle went.
        int applied = !productMeta.checkGroupWanted() ? 1 : 0;

        productRequestManager.setGroupWant(productMeta.getId(), applied,
                new GroupNoticeResultCallback(this, applied));
    }

    final void shareProduct() {
        if (productMeta == null)
            return;

        // The dialog is only created here; it is handed to ShareInfoResultCallback together with
        // the share-info request.
        Dialog loading = CuttDialog.createLoadingDialog(getActivity(), getActivity().getLayoutInflater(),
                R.string.get_share_loading_text);

        AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());

        loader.loadShareInfo(productMeta.getId(),
                new ShareInfoResultCallback(this, loading));
    }

    private void chatWithOwner() {
        // Overwrites the shared actionId that onCreate set to "1", then logs with the serial and
        // entrance resolved in onCreate.
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "18";
        Analytics.logProductAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        ChattingLauncher.startChat(this,
                orderItemMeta.getOwnerUserName(),
                orderItemMeta.getOwnerUserId(), ChattingTask.TaskType.USER.ordinal());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The NBS begin and end calls bracket super.onRestart, so the instrumentation times only
        // the superclass restart work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // The NBS begin and end calls bracket super.onResume in the same way as onRestart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Tells the NBS state monitor that this activity started before running the normal start.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Tells the NBS state monitor that this activity stopped before running the normal stop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
