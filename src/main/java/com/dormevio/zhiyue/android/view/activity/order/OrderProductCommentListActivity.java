/*
 * Lists the products of one order, each with its review state and a button to write, view or check
 * a review. The product list comes from the launching intent, while reviews are loaded for the
 * order id through `AccountInfoLoader`. `renderReviews` matches each product to its review by
 * product id and inflates one row per product in intent order. When a child screen returns
 * `RESULT_OK` for request code 0, reviews are reloaded and the order id is returned to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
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
public class OrderProductCommentListActivity extends FrameActivity {

	/**
	 * Read from the intent in `onCreate`; it is needed for every review load and for the result
	 * intent.
	 */
	String orderId;
	/**
	 * Overwritten by each row that has an image, so after rendering it holds the last loaded row's
	 * image id.
	 */
	String imageId;

	/**
	 * The list is cast to `Serializable` for the intent extra, so its runtime class must be
	 * serializable or the cast throws.
	 */
	public static void start(Activity from, List<OrderProductCountMeta> metas, String orderId, int requestCode) {
		Intent intent = new Intent(from, OrderProductCommentListActivity.class);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("ProductCountMetaList", (Serializable) metas);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_product_comment_list);
		((TextView) findViewById(R.id.header_title)).setText(R.string.product_comment_order);
		initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("OrderId");

		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
		// Reviews are fetched at once; this list holds no rows until `ReviewLoadHandler` renders
		// them.
		loader.loadReviews(orderId, true, null, false, new ReviewLoadHandler());
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Shows the header progress bar while loading and hides it once the load ends, whatever the
	 * outcome.
	 */
	class ReviewLoadHandler implements AccountInfoLoader.ReviewLoadCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoaded(Exception e, ProductReviewMetas metas, int totalPages, boolean hasMore) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			// When the load fails without an exception object, the toast shows only the failure
			// text and a colon.
			if (e == null && metas != null)
				renderReviews(metas);
			else
				ToastUtils.showMessage(getActivity(), getString(R.string.action_fail) + ":" + ((e != null) ? e.getMessage() : ""));
		}

	};

	/**
	 * The list is cleared first so that a reload does not append duplicate rows. A missing product
	 * list leaves the list empty.
	 */
	private void renderReviews(ProductReviewMetas metas) {
		LinearLayout stage = (LinearLayout) findViewById(R.id.valuation_list);
		stage.removeAllViews();
		Intent intent = getIntent();
		List<OrderProductCountMeta> productCountMetas = (List<OrderProductCountMeta>) intent
				.getSerializableExtra("ProductCountMetaList");
		if (productCountMetas == null)
			return;

		Map<String, OrderProductCountMeta> countMetaMap = new HashMap<String, OrderProductCountMeta>();
		Map<String, ProductReviewMeta> reviewMap = new HashMap<String, ProductReviewMeta>();

		List<ProductExtMeta> orderProducts = new ArrayList<ProductExtMeta>();

		for (OrderProductCountMeta meta : productCountMetas) {
			countMetaMap.put(meta.getId(), meta);
		}

		List<ProductReviewMeta> reviews = metas.getItems();
		// No reviews at all means every product gets a null review. With reviews, each product
		// takes the one with its id; a product without one gets null, and with duplicate ids the
		// later review wins.
		if (reviews.size() > 0) {
			for (ProductReviewMeta productReviewMeta : reviews) {
				reviewMap.put(productReviewMeta.getProductId(), productReviewMeta);
			}
		} else {
			reviewMap = null;
		}

		for (OrderProductCountMeta meta : productCountMetas) {
			ProductExtMeta extMeta = new ProductExtMeta();
			extMeta.setOrderProductCountMeta(meta);
			extMeta.setProductId(meta.getId());
			orderProducts.add(extMeta);
		}

		if (reviewMap == null) 
			for (ProductExtMeta extMeta : orderProducts) 
				extMeta.setProductReviewMeta(null);
		
		else 
			for (ProductExtMeta extMeta2 : orderProducts) 
				extMeta2.setProductReviewMeta(reviewMap.get(extMeta2.getProductId()));

		// Rows follow the order of the intent's product list, not the order of the reviews.
		for (ProductExtMeta extMeta3 : orderProducts)
			addItemView(extMeta3);

	}

	private void addItemView(ProductExtMeta ext) {
		View item = getLayoutInflater().inflate(R.layout.order_comment_list_item, null);
		OrderProductCountMeta countMeta = ext.getOrderProductCountMeta();
		((TextView) item.findViewById(R.id.order_commodity_name)).setText(countMeta.getName());
		((TextView) item.findViewById(R.id.order_commodity_price)).setText(countMeta.getPrice() + "元");
		((TextView) item.findViewById(R.id.order_commodity_count)).setText("×"
				+ Integer.valueOf(countMeta.getNum()).toString());
		// A product with no review offers writing one. Review status "0" shows it as done and
		// opens it for viewing. Any other status shows the deleted text, and the button opens a
		// listener given the count data and the product.
		if (ext.getProductReviewMeta() == null) {
			((TextView) item.findViewById(R.id.status_product_text)).setText(R.string.product_comment_none_text);
			((Button) item.findViewById(R.id.btn_comment_product)).setText(R.string.product_commnet_goto);
			((Button) item.findViewById(R.id.btn_comment_product)).setOnClickListener(new CommentProductClickListener(this, ext));
		} else if (StringUtils.equals(ext.getProductReviewMeta().getStatus(), "0")) {
			((TextView) item.findViewById(R.id.status_product_text)).setText(R.string.product_comment_done_text);
			((Button) item.findViewById(R.id.btn_comment_product)).setText(R.string.product_comment_lookup);
			((Button) item.findViewById(R.id.btn_comment_product)).setOnClickListener(new CommentReviewClickListener(this, ext));
		} else {
			((TextView) item.findViewById(R.id.status_product_text)).setText(R.string.product_comment_text_delete);
			((Button) item.findViewById(R.id.btn_comment_product)).setText(R.string.product_comment_lookup);
			((Button) item.findViewById(R.id.btn_comment_product)).setOnClickListener(new CommentCountClickListener(this,
					countMeta, ext));
		}
		float density = ((ZhiyueApplication) getApplication()).getDisplayMetrics().density;
		// The thumbnail edge is 50 density-independent pixels. For example, at density 2.0 it is
		// 100 pixels, and the image URL asks for 100 by 100.
		int edgeLength = (int) (50.0f * density);
		// A blank image field shows the placeholder; otherwise the first entry of the product's
		// image array is loaded.
		if(StringUtils.isBlank(ext.getOrderProductCountMeta().getImage())){
			item.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
		}else{
			imageId = countMeta.getImages()[0];
			loadImage((ImageView) item.findViewById(R.id.img_order_commodity_item), imageId, edgeLength, edgeLength);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		item.setLayoutParams(layoutParams);
		((LinearLayout) findViewById(R.id.valuation_list)).addView(item);
	}

	private void loadImage(ImageView imageView, String imageId, int width, int height) {
		// Blank ids are skipped, so the row keeps its default image.
		if (StringUtils.isBlank(imageId))
			return;
		String url = ImageUrlBuilder.buildUrl(imageId, width, height);
		((ZhiyueApplication) getApplication()).getImageCache().displayImage(url, imageView, new ImageLoadCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the bitmaps of every row under the list once the activity is destroyed.
		BitmapRecycler.recycle(findViewById(R.id.valuation_list));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with `RESULT_OK` is handled: reviews are reloaded and the caller is
		// told, with the order id, that something changed. Other results are ignored.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			reloadOrder();
			setResult(RESULT_OK, buildResultIntent());
		}
	};

	/**
	 * Repeats the `onCreate` load; `renderReviews` clears the old rows before adding new ones.
	 */
	private void reloadOrder() {
		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
		loader.loadReviews(orderId, true, null, false, new ReviewLoadHandler());
	}

	public Intent buildResultIntent() {
		Intent intent = new Intent();
		intent.putExtra("OrderId", orderId);
		return intent;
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
		// Tells the NBS state monitor that the activity started, then closes the start
		// measurement.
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
