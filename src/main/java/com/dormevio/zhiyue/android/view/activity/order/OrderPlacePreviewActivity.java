/*
 * Shows a shop item's order preview. The item comes either as JSON in the launching intent or is
 * fetched by item id. Once `showMeta` has the item, `bindMeta` fills an `OrderInfoView` with
 * products, shop info, the comment count and the share and buy buttons. The buy path ends in
 * `goToConfirm`, which checks group limits and then opens the confirmation screen with the
 * selected products. `onActivityResult` sends returning results to the product selector, the
 * coupon view, the share flow or the comment counter, keyed on the request code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.factory.OrderIntentFactory;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;
import com.tencent.tauth.Tencent;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class OrderPlacePreviewActivity extends FrameActivity {

   /**
    * Built in `onCreate` before the item is known; `onActivityResult` with request code 8 updates
    * its member-joined state.
    */
   CouponController couponView;
   /**
    * The item being previewed. It is null until it is parsed from the intent or `showMeta`
    * receives it, and the share and comment branches of `onActivityResult` read it.
    */
   OrderItemMeta meta;
   /**
    * Created only in `showMeta`, so it stays null while the item is loading or when no item
    * arrives. Every use outside the buy flow checks for null first.
    */
   OrderInfoView productSelector;
   /**
    * Taken from the parsed item if there is one, otherwise from the intent. `finish` returns it to
    * the caller.
    */
   String itemId;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      NBSTraceEngine.startTracing(getClass().getName());
      super.onCreate(savedInstanceState);
      setContentView(R.layout.order_preview);
      initSlidingMenu();
      slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

      // A JSON parse failure sets `succeed` to false and the activity closes. A blank JSON extra
      // leaves `meta` null and `succeed` true, so the item is then fetched by id.
      String title = null;
      boolean succeed = true;
      if (StringUtils.isNotBlank(OrderIntentFactory.getItemMetaJson(getIntent())))
         try {
            meta = JsonParser.fromJson(
                  OrderIntentFactory.getItemMetaJson(getIntent()), OrderItemMeta.class);
         } catch (Exception e) {
            ToastUtils.showToast(this, R.string.shop_json_failed);
            succeed = false;
         }

      if (succeed) {
         if (meta != null) {
            itemId = meta.getItemId();
            title = meta.getTitle();
         } else {
            itemId = OrderIntentFactory.getItemId(getIntent());
            title = OrderIntentFactory.getTitle(getIntent());
         }

         ((TextView) findViewById(R.id.text_header_title)).setText(title);
         ((Button) findViewById(R.id.btn_confirm)).setText(R.string.btn_next);

         // Created before the item is shown so that a request-code-8 result can update it
         // whichever way the item arrives.
         couponView = new CouponController(getActivity(), findViewById(R.id.lay_order_coupon));

         if (meta != null) // meta passed in the intent
            showMeta(meta);
         else
            // fetch meta
            fetchOrderById(productSelector, itemId);
      } else
         super.finish();
      NBSAppInstrumentation.activityCreateEndIns();
   }

   @Override
   public void onDestroy() {
      // Releases the selector only if `showMeta` created it, which also covers a deleted item
      // whose products were never bound.
      super.onDestroy();
      if (productSelector != null)
         productSelector.release();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The QQ share check does not return, so the request code is also tested against every
      // branch below.
      super.onActivityResult(requestCode, resultCode, data);
      // QQ / Qzone share results
      if (requestCode == 10103 || requestCode == 10104) {
         // RESULT_CANCELED means the user backed out of the share. A notice is shown and
         // the Tencent SDK is not called.
         if (resultCode == RESULT_CANCELED) {
            showNotice(getString(R.string.text_share_break_off));
         } else
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
      }
      // Request code 1 with result 1 continues the purchase as if buy had been pressed.
      if (requestCode == 1 && resultCode == 1) {
         goToConfirm();
         return;
      }

      // Request code 2 always goes to the selector, whatever the result, and is ignored while the
      // selector does not exist.
      if (requestCode == 2) {
         if (productSelector != null)
            productSelector.onActivityResult(requestCode, resultCode, data);
         return;
      }

      if (requestCode == 0 && resultCode == RESULT_OK) {
         productSelector.refresh();
         return;
      }

      // Codes 5 to 7 rebuild the same share info that `showShareDialog` builds, so `ShareAction`
      // can finish binding an account and share the item.
      if (requestCode >= 5 && requestCode <= 7) {
         String text = ShareInfo2.buildShopShareText(getActivity(), meta.getTitle(), meta.getMemo(),
               meta.getCuttURL(), ((ZhiyueApplication) getApplication()).getAppConfigForCurrent().getAppName());
         ArticleShareInfo shareInfo = new ArticleShareInfo("", meta.getTitle(), meta.getItemId(), text,
               0, meta.getCuttURL(), ShareInfo2.createImageInfo(meta.getImageId()), null, 2,
               meta.getMemo(), null, ((ZhiyueApplication) getApplication()).getAppConfigForCurrent().getAppName());
         ShareAction.onBindResult(requestCode, resultCode, data, getActivity(), shareInfo,
               5, 6, 7);
         return;
      }
      // The returned item's member status is stored both in the coupon view and in the
      // application-wide order member status manager, keyed by the returned `ITEMID`.
      if (requestCode == 8 && data != null) {
         if (resultCode == RESULT_OK) {
            String orderId = data.getStringExtra("ITEMID");
            boolean joined = data.getBooleanExtra("JOINED", false);
            couponView.setMemberJoined(joined);
            ((ZhiyueApplication) getApplication()).getModel().getOrderManagers().getOrderMemberStatusManager().set(orderId, joined);
         }
      }

      // The comments screen returns its count with result 1. The label, the click listener and the
      // item's stat all take the new count, so reopening the comments passes the current number.
      if (requestCode == 9 && data != null) {
         if (resultCode == 1) {
            int commentCount = data.getIntExtra("comment_count", 0);
            TextView commentCountView = (TextView) findViewById(R.id.text_comments_count);
            commentCountView.setText("(" + Integer.toString(commentCount) + ")");

            View commentGroup = findViewById(R.id.lay_order_comments);
            commentGroup.setOnClickListener(new CommentsOpenListener(this, meta, commentCount));
            if(meta.getStat() != null)
               meta.getStat().setComments(commentCount);
         }
      }
   }

   /**
    * The caller gets `RESULT_OK` with the item id and the modified flag only when products were
    * shown; otherwise no result is set here.
    */
   @Override
   public void finish() {
      if (productSelector != null) {
         setResult(RESULT_OK, OrderIntentFactory.buildResultIntent(itemId, productSelector.isModified()));
      }
      // The data statistic is reset on every exit, including a failed parse, because `onCreate`
      // leaves through `finish` too.
      ZhiyueApplication.getInstance().getDataStatistic().reset();
      super.finish();
   }

   /**
    * Loads the item through `AccountInfoLoader`; `OrderItemLoadCallback` receives this activity.
    */
   private void fetchOrderById(OrderInfoView view, String itemId) {
      AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
      loader.loadItem(itemId, false, new OrderItemLoadCallback(this));
   }

   /**
    * A null item hides the whole body. An item with status -1 shows a deletion dialog and is not
    * bound; the selector has already been created for it.
    */
   final void showMeta(OrderItemMeta meta) {
      if (meta == null) {
         findViewById(R.id.body).setVisibility(View.GONE);
         return;
      } else
         findViewById(R.id.body).setVisibility(View.VISIBLE);
      this.meta = meta;

      productSelector = new OrderInfoView(getActivity(), ((ZhiyueApplication) getApplication()).getImageCache(), false, true, false, true, true, true, true, 2);

      ((TextView) findViewById(R.id.text_header_title)).setText(meta.getTitle());
      if (meta.getStatus() == -1) {
         CuttDialog.showTextOnlyDialog(getActivity(), getLayoutInflater(), getString(R.string.order_deleted_fail),
               getString(R.string.order_deleted_fail_msg), getString(R.string.btn_ok), false, false,
               new DeletedDialogListener(this));
         return;
      }
      bindMeta(productSelector, this.meta);

      // basic info
      ((TextView) findViewById(R.id.text_header_title)).setText(meta.getTitle());
   }

   private void bindMeta(OrderInfoView view, OrderItemMeta data) {
      // The article load is asynchronous, so shop info and products bind at once while articles
      // arrive later through `ItemArticlesLoadCallback`.
      OrderShopInfo shopInfo = new OrderShopInfo(data);
      AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
      loader.loadArticles(data.getItemId(), new ItemArticlesLoadCallback(this, data));
      view.setShopInfo(shopInfo);
      view.bindProducts(OrderIntentFactory.getSource(getIntent()),
            (ProgressBar) findViewById(R.id.header_progress), 3, 4);
      BuyClickListener buyClickListener = new BuyClickListener(this);
      // The confirm button is hidden; buying goes only through the buy button.
      findViewById(R.id.btn_confirm).setVisibility(View.GONE);
      findViewById(R.id.btn_buy).setOnClickListener(buyClickListener);
      View shareBtn = findViewById(R.id.img_share);
      shareBtn.setVisibility(View.VISIBLE);
      shareBtn.setOnClickListener(new ItemShareClickListener(this, data));
      // Missing stats count as zero comments, so the label reads "(0)".
      int comments = 0;
      if (data != null && data.getStat() != null) {
         comments = data.getStat().getComments();
      }
      findViewById(R.id.lay_order_comments).setOnClickListener(new CommentsOpenListener(this, data, comments));
      TextView commentCount = (TextView) findViewById(R.id.text_comments_count);
      commentCount.setText("(" + Integer.toString(comments) + ")");

   }

   /**
    * The share text combines the item's title, memo and URL with the current app name. The channel
    * list comes from `ShareChannelManager` and is shown in a dialog.
    */
   final void showShareDialog(OrderItemMeta til) {
      ZhiyueApplication application = (ZhiyueApplication) getApplication();
      String text = ShareInfo2.buildShopShareText(getActivity(), til.getTitle(), til.getMemo(),
            til.getCuttURL(), application.getAppConfigForCurrent().getAppName());
      ArticleShareInfo shareInfo = new ArticleShareInfo("",
            til.getTitle(), til.getItemId(), text, 0,
            til.getCuttURL(), ShareInfo2.createImageInfo(til.getImageId()), null, 2,
            til.getMemo(), null, application.getAppConfigForCurrent().getAppName());

      ShareChannelManager shareChannelManager = new ShareChannelManager(getActivity());
      List<ShareChannel> channels = shareChannelManager.getChannels();

      CuttDialog.showPostListDialogNoEvent(application, getActivity(),
            getLayoutInflater(), channels, shareInfo, 1);

   }

   /**
    * Stops at the first group or rush product whose selected count is above a positive group
    * limit. For example, a limit of 3 and a count of 4 show the limit notice and nothing opens. A
    * limit of 0 or less means no limit. Only when every product passes does the confirmation
    * screen open.
    */
   final void goToConfirm() {
      TreeMap<String, OrderCountItem> productTree = productSelector.getSelectedProducts();
      if (productTree == null || productTree.isEmpty()) {
         showNoticeById(R.string.order_none_product_selected_fail);
      } else {
         for (Map.Entry<String, OrderCountItem> entry : productTree.entrySet()) {
            OrderCountItem value = entry.getValue();
            OrderProductMeta orderProductMeta = value.getOrderProductMeta();
            IncreaseDecreaseCountView countView = value.getCountView();
            if (orderProductMeta.getProductTypeGroupOrRush()) {
               if (orderProductMeta.getGroupLimit() > 0) {
                  if (countView.getCount() > orderProductMeta.getGroupLimit()) {
                     showNotice(String.format(getString(R.string.group_limit_notice), orderProductMeta.getGroupLimit() + ""));
                     return;
                  }
               }
            }
         }

         String area = resolveDeliveryArea(productTree, meta);
         // The pickup address comes from the item's `address` param; when that param is null, the
         // owner's address is used instead.
         OrderProductPlaceConfirmActivity.start(getActivity(), meta.getItemId(), meta.getRev(),
               meta.getTitle(), meta.getOwnerName(), meta.canPay(), meta.canCash(),
               meta.getParams().get("self"), (meta.getParams().get("address") == null ? meta.getOwner().getAddress() : meta.getParams().get("address")),
               meta.getParams().get("toHome"), area,
               meta.getParams().get("minAmount"), productTree,
               meta.getParams().get("transportFee"), 0);
      }
   }

   /**
    * With exactly one selected product, its own delivery area wins. For example, a product area of
    * "North" is used even if the item param area is "South". A blank product area falls back to
    * the item's param area, and with two or more products the param area is always used.
    */
   private String resolveDeliveryArea(TreeMap<String, OrderCountItem> productTree, OrderItemMeta meta) {
      String area = "";
      Map.Entry<String, OrderCountItem> firstCountItem = null;
      if (productTree.size() == 1) {
         firstCountItem = productTree.entrySet().iterator().next();
         if (firstCountItem != null && firstCountItem.getValue() != null && firstCountItem.getValue().getOrderProductMeta() != null) {
            area = firstCountItem.getValue().getOrderProductMeta().getDeliveryArea();
         }
         if (StringUtils.isBlank(area)) {
            area = meta.getParamArea();
         }
      } else {
         area = meta.getParamArea();
      }

      return area;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Reports the key press to the NBS agent, then handles it normally.
      NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onRestart() {
      // The NBS agent brackets the restart so it can time it.
      NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
      super.onRestart();
      NBSAppInstrumentation.activityRestartEndIns();
   }

   @Override
   protected void onResume() {
      // The NBS agent brackets the resume so it can time it.
      NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
      super.onResume();
      NBSAppInstrumentation.activityResumeEndIns();
   }

   @Override
   protected void onStart() {
      // Tells the NBS state monitor that the activity started, then closes the start measurement.
      NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
      super.onStart();
      NBSAppInstrumentation.activityStartEndIns();
   }

   @Override
   protected void onStop() {
      // Tells the NBS state monitor that the activity stopped.
      NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
      super.onStop();
   }
}
