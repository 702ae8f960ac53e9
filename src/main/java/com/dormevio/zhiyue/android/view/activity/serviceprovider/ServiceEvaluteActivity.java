/*
 * Collects a customer's review of a service order and sends it to the server. start() puts an
 * OrderDetailDataMeta in the intent under "order_evauate", and onCreate reads it back before
 * initViews shows the provider name and avatar and the first product's name, image and price. A
 * DraftImageAddView manages the attached images and receives camera and gallery results through
 * onActivityResult. When the submit button is pressed, onClick checks that there is a comment and
 * three ratings, fills the single PostReviewMeta made in the constructor, and passes it with the
 * helper's image infos to CollectionApi.submitReview. The outcome comes back through an
 * EvaluateSubmitCallback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageAddView;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

@NBSInstrumented
public class ServiceEvaluteActivity extends BaseServiceActivity implements
		View.OnClickListener {

	/**
	 * The order under review. initViews and onClick both read it, so it must be set before
	 * initViews runs.
	 */
	private OrderDetailDataMeta orderDetail;
	private TextView evaluateGoodsView;// 评论标签
	private CheckBox anonymousCheckBox;// 匿名标签
	private RatingBar majorRatingBar;// 专业
	private RatingBar onTimeRatingBar;// 守时
	private RatingBar communicationRatingBar;// 沟通
	private AutoHideSoftInputEditView commentEditText;// 评论

	private RoundImageView providerPortraitView;
	private RoundImageView productImageView;
	private TextView productNameView;
	private TextView priceView;
	private TextView tvName;
	/**
	 * One request object for the activity's lifetime; onClick overwrites its fields on each
	 * submit.
	 */
	private PostReviewMeta postReview;

	/**
	 * Built in onCreate with the application instance, not the activity.
	 */
	private CollectionApi reviewSubmitter;// 提交评论

	/**
	 * Built after initViews. onActivityResult and onDestroy skip their work while it is null.
	 */
	DraftImageAddView imageDraftHelper;

	public ServiceEvaluteActivity() {
		super();
		postReview = new PostReviewMeta();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_evaluate);
		TextView headerTitleView = (TextView) findViewById(R.id.header_title);
		headerTitleView.setText(R.string.service_evaluate);
		// initSlidingMenu must run first so that slidingMenu exists; margin touch mode makes the
		// menu respond only to drags that start at the screen edge.
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		reviewSubmitter = new CollectionApi(ZhiyueApplication.getInstance());
		// Read before initViews, because initViews dereferences orderDetail right away.
		orderDetail = (OrderDetailDataMeta) getIntent().getSerializableExtra(
				"order_evauate");

		setSwipeBackEnabled(true);
		initViews();
		initImageDraftHelper();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Uses startActivityForResult so the caller gets the result under requestCode. The extra key
	 * must match the one onCreate reads.
	 */
	public static void start(Activity from, OrderDetailDataMeta detail,
			int requestCode) {
		Intent intent = new Intent(from, ServiceEvaluteActivity.class);
		intent.putExtra("order_evauate", detail);
		from.startActivityForResult(intent, requestCode);
	}

	private void initViews() {

		findViewById(R.id.bt_lae_submit).setOnClickListener(this);

		tvName = (TextView) findViewById(R.id.tv_lae_name);

		providerPortraitView = (RoundImageView) findViewById(R.id.riv_lae_portrait);
		productImageView = (RoundImageView) findViewById(R.id.riv_lae_portrait_big);
		productNameView = (TextView) findViewById(R.id.tv_lae_desc);
		priceView = (TextView) findViewById(R.id.tv_lae_money);
		anonymousCheckBox = (CheckBox) findViewById(R.id.cb_lae_evaluate_unname);
		majorRatingBar = (RatingBar) findViewById(R.id.rb_lae_major);
		onTimeRatingBar = (RatingBar) findViewById(R.id.rb_lae_on_time);
		communicationRatingBar = (RatingBar) findViewById(R.id.rb_lae_commucation);
		evaluateGoodsView = (TextView) findViewById(R.id.tv_lae_evaluate_goods);
		commentEditText = (AutoHideSoftInputEditView) findViewById(R.id.comment_text);
		// Turning horizontal scrolling off lets long comments wrap onto several lines instead of
		// running sideways.
		commentEditText.setHorizontallyScrolling(false);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv_lae);
		commentEditText.setRequestEventView(scrollView);

		tvName.setText(orderDetail.getProvider_name());

		// A null or blank avatar URL falls back to a bundled drawable, so the portrait is never
		// left empty.
		if (StringUtils.isNotBlank(orderDetail.getAvatar_image_url())) {
			ImageLoader.getInstance().displayImage(orderDetail.getAvatar_image_url(),
					providerPortraitView, ImageLoader.getAvatarOptions());
		} else {
			ImageLoader.getInstance().displayLocalImage("drawable://2131165825",
					providerPortraitView, ImageLoader.getAvatarOptions());
		}

		// Only the first product is shown. With a null or empty list, the product name, image and
		// price views keep their layout defaults.
		List<ProductMeta> list = orderDetail.getProducts();
		if (list != null && list.size() > 0) {
			ProductMeta meta = list.get(0);
			productNameView.setText(meta.getName());

			if (StringUtils.isNotBlank(meta.getImage())) {
				ImageLoader.getInstance().showImage(meta.getImage(), productImageView,
						ImageLoader.getImageOptions());
			} else {
				ImageLoader.getInstance().displayLocalImage("drawable://2131166383",
						productImageView, ImageLoader.getImageOptions());
			}

			double price = meta.getPrice();
			// A negative price marks a negotiable price: -1 shows "面议", while 25.5 shows "￥"
			// followed by StringUtils.formatNumber(25.5).
			priceView.setText(price < 0 ? "面议" : "￥" + StringUtils.formatNumber(price));
		}

		// Links the comment box to evaluateGoodsView with a limit of 100, passed to
		// KeyboardUtils2.setTextCounter.
		KeyboardUtils2.setTextCounter(commentEditText, evaluateGoodsView, 100, getActivity());
	}

	private void initImageDraftHelper() {
		ImageLoader imageCache = ((ZhiyueApplication) this
				.getApplication()).getImageCache();
		imageDraftHelper = new DraftImageAddView(this,
				((ZhiyueApplication) getApplication()).getDownloadManager(),
				imageCache, (LinearLayout) findViewById(R.id.post_img_holder),
				findViewById(R.id.btn_add_img), 0, 1, false, 5,
				new EvaluateImageListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the bitmap held by img_post, then saves the image draft with false, after the
		// framework teardown in super.onDestroy.
		BitmapRecycler.recycle(findViewById(R.id.img_post));
		if (imageDraftHelper != null) {
			imageDraftHelper.saveDraft(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1: camera, 0: gallery
		if (requestCode == 1
				|| requestCode == 0) {
			// A result can arrive before initImageDraftHelper has built the helper; in that case
			// the result is dropped.
			if (imageDraftHelper == null) {
				return;
			}
			// A successful camera capture saves the draft first. Both request codes still reach
			// the helper whatever the result code is.
			if (requestCode == 1
					&& resultCode == Activity.RESULT_OK) {
				imageDraftHelper.saveDraft(false);
			}
			imageDraftHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Every exit path calls onClickEventExit to pair with this enter call, so any new early
		// return must call it too.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.bt_lae_submit:
			String comment = commentEditText.getText().toString();

			// Only an empty string is rejected; a comment of spaces passes this check.
			if (TextUtils.isEmpty(comment)) {
				ToastUtils.showToast(ServiceEvaluteActivity.this, "评论内容不能为空");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// A RatingBar reports 0 when no star is chosen. If any one of the three is unset,
			// submission is blocked.
			if (majorRatingBar.getRating() == 0
					|| onTimeRatingBar.getRating() == 0
					|| communicationRatingBar.getRating() == 0) {
				ToastUtils.showToast(ServiceEvaluteActivity.this, "亲，评个分再走吧");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			postReview.setOrder_id(orderDetail.getOrder_id());
			List<ProductMeta> products = orderDetail.getProducts();
			if (products != null && !products.isEmpty()) {
				postReview.setProduct_id(products.get(0)
						.getProduct_id());
			}
			// The cast truncates, so a rating of 3.5 is sent as 3.
			postReview.setScore_1((int) majorRatingBar.getRating());
			postReview.setScore_2((int) onTimeRatingBar.getRating());
			postReview.setScore_3((int) communicationRatingBar.getRating());
			postReview.setText(comment);
			postReview.setAnonymous(anonymousCheckBox.isChecked());

			// The send is asynchronous: the activity stays open, and EvaluateSubmitCallback
			// handles the reply.
			reviewSubmitter.submitReview(postReview, imageDraftHelper.getImageInfos(),
					new EvaluateSubmitCallback(this));
			break;
		default:
			break;
		}

		NBSActionInstrumentation.onClickEventExit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
