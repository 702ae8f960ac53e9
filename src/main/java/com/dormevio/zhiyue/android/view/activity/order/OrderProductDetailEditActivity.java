/*
 * Edits a shop product, either as a group-buy item or as a regular item with an optional rush
 * sale, and sends it through AccountInfoLoader. The two static start methods pack the product and
 * shop data into Intent extras. onCreate reads those extras, and initViews builds the image
 * controller and fills one of two forms, chosen by the IsGroup extra. On confirm, validateForm
 * checks the active form. saveProduct then either asks about a changed delivery area or calls
 * submitProduct, whose callback records the new id and the updated and clipped flags; finish turns
 * those flags into the activity result. Newly picked images pass through ImageCropController,
 * which crops each non-square local image in turn via request 4 and drops any whose crop was
 * cancelled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageAddView;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ImageCropUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReadUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriteUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑商品详情界面
 * 
 * IntentExtra:
 * orderProductId-String 待编辑的商城商品Id，为空则为新加入商品
 * orderProductItemId-String 商品ItemId
 * shopImageId/shopName/shopSalesVolume/shopScore-String 商品所属门店信息
 * ShopCanPayOnline-boolean 门店是否支持在线支付
 * ShopCashPayEnable-boolean 门店是否支持现金支付
 * orderProductImageId-String 待编辑的商城商品图片Id，以";"分隔
 * orderProductTitle-String 待编辑的商城商品标题
 * orderProductPrice-String 待编辑的商城商品价格
 * orderProductRegularPrice-String 待编辑的团购商品原价
 * orderProductStock-String 待编辑的商城商品库存
 * orderProductDesc-String 待编辑的商城商品描述
 * OrderProductTop-boolean 待编辑的商城是否置顶
 * IsGroup-boolean 是否是团购商品
 * RushType-boolean 是否是抢购商品
 * GroupPrice-String 团购或抢购价格
 * GroupMinAmount-int 团购企业用户门槛量
 * GroupMaxAmount-int 团购采购量或抢购数量
 * GroupLimit-int 用户采购上限
 * GroupStart-String 开始时间
 * GroupClose-String 结束时间
 * GroupNotice-String 团购须知
 * DeliveryTime-long 团购配送期限
 * DeliveryArea-String 团购配送区域
 * GroupStatus-int 商品购买状态
 * IsEditable-boolean 商品是否可编辑
 * IsClone-boolean 为true时团购起止日期使用默认值
 * 
 * IntentResult
 * orderProductId-String 编辑的商品Id
 * ONLINE_PAY_ENABLE-boolean 是否支持在线支付
 * 
 * Request:
 * 1、2 选择或编辑图片
 * 4 裁剪图片
 * 5 申请上架
 * 
 * Result:
 * -1 已保存
 * 0 未保存
 * 
 */
@NBSInstrumented
public class OrderProductDetailEditActivity extends FrameActivity {

	/**
	 * Set from the IsGroup extra inside initViews, not in onCreate. It picks the group or rush
	 * form for validation, for the unsaved-change check and for the follow-up activity started in
	 * finish.
	 */
	boolean isGroup;

	// 控制商品图片添加
	DraftImageAddView draftController;

	// 当前输入
	String orderProductId;
	/**
	 * Read from the orderProductItemId extra. It keys the item loads in loadGroupItem and
	 * loadItemDetail, and it is passed to submitOrderProduct and updateOrderDelivery.
	 */
	String itemId;
	AutoHideSoftInputEditView productNameEdit;
	TextView productDescHintText;
	TextView productNameHintText;
	AutoHideSoftInputEditView productDescEdit;
	String productTitle;
	String productImageId;
	String productPrice;
	String productStock;
	/**
	 * Starts from the ShopCanPayOnline extra. Saved state overrides it, and so does the
	 * ONLINE_PAY_ENABLE value returned by request 5. Every result intent built in finish carries
	 * it back.
	 */
	boolean onlinePayEnable;
	boolean cashPayEnable;
	/**
	 * Looked up once in onCreate before initViews runs, because setupRushMode and fillRushForm
	 * both use it.
	 */
	CheckBox rushCheckBox;

	// 标记是否保存，用于回调
	boolean updated = false;

	// 标记是否保存时上架，用于回调
	boolean productClipped;

	// 获取商品项
	ZhiyueModel zhiyueModel;

	// 获取商品所属门店信息
	String shopImageId;
	String shopName;
	String shopSalesVolume;
	String shopScore;

	// 团购数据
	AutoHideSoftInputEditView groupPriceEdit;
	AutoHideSoftInputEditView groupMinAmountEdit;
	AutoHideSoftInputEditView groupLimitEdit;
	TextView groupStartText;
	TextView groupCloseText;
	AutoHideSoftInputEditView groupNoticeEdit;
	TextView deliveryDeadlineText;
	AutoHideSoftInputEditView deliveryAreaEdit;
	Integer groupStatus;
	/**
	 * saveProduct and isDeliveryAreaChanged read this without a null check, so it must be assigned
	 * before the form is submitted. SaveDeliveryCallback writes the edited area back into it
	 * before storing it in the model.
	 */
	OrderDeliveryMeta deliveryMeta;

	// 日期选择弹窗
	SafeTimePickerDialog timePicker;

	// 对图片进行剪切
	ImageCropController imageCropController;
	/**
	 * Paths of crop output files. The list survives recreation through onSaveInstanceState, and
	 * clearTempCropFiles deletes its files after a successful save.
	 */
	private ArrayList<String> cropList;

	/**
	 * Starts the editor with only ids, shop info and the payment and group flags. The form-content
	 * extras that setupGroupMode and setupRushMode read are set only by startForEditWithDetails,
	 * so with this entry point those reads get their defaults.
	 */
	public static void startForEdit(Activity activity,
			String orderProductId, String itemId, String shopImageId,
			String shopName, String shopSalesVolume, String shopScore,
			boolean onlinePayEnable,
			boolean cashPayEnable, boolean isGroup, int request) {
		Intent intent = new Intent(activity,
				OrderProductDetailEditActivity.class);
		intent.putExtra("orderProductId", orderProductId);
		intent.putExtra("orderProductItemId",itemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("ShopCanPayOnline", onlinePayEnable);
		intent.putExtra("ShopCashPayEnable", cashPayEnable);
		intent.putExtra("IsGroup", isGroup);
		activity.startActivityForResult(intent, request);
	}

	/**
	 * Packs a full product into extras under the keys onCreate and the setup methods read back.
	 * Each int parameter goes under the key written on its line below, not the key that matches
	 * its name.
	 */
	public static void startForEditWithDetails(Activity activity,
			String orderProductId, String itemId, String shopImageId,
			String shopName, String shopSalesVolume, String shopScore,
			boolean onlinePayEnable, boolean cashPayEnable,
			List<ImageInfo> images, String productTitle, String productDesc,
			String productPrice, String productRegularPrice,
			String productStock, boolean top, boolean isGroup, boolean rushType,
			String rushPrice, int rushCount, int rushLimit,
			int groupMinAmount, String rushStart, String rushClose,
			String groupNotice, long groupDelivery, String groupArea,
			int rushStatus, boolean isEditable, boolean isClone,
			int request) {
		Intent intent = new Intent(activity,
				OrderProductDetailEditActivity.class);
		intent.putExtra("orderProductId", orderProductId);
		intent.putExtra("orderProductItemId", itemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("ShopCanPayOnline", onlinePayEnable);
		intent.putExtra("ShopCashPayEnable", cashPayEnable);
		// Joins image ids with a trailing ";" and skips null entries. For example, ids a, null and
		// b produce "a;b;", which setImages later splits back into a and b.
		String imageId = "";
		if (images != null) {
			for (ImageInfo imageInfo : images) {
				if (imageInfo == null)
					continue;
				imageId += imageInfo.getImageId();
				imageId += ";";
			}
		}
		intent.putExtra("orderProductImageId", imageId);
		intent.putExtra("orderProductTitle", productTitle);
		intent.putExtra("orderProductDesc", productDesc);
		intent.putExtra("orderProductPrice", productPrice);
		intent.putExtra("orderProductRegularPrice", productRegularPrice);
		intent.putExtra("orderProductStock", productStock);
		intent.putExtra("OrderProductTop", top);
		intent.putExtra("IsGroup", isGroup);
		intent.putExtra("RushType", rushType);
		intent.putExtra("GroupPrice", rushPrice);
		intent.putExtra("GroupMinAmount", rushCount);
		intent.putExtra("GroupMaxAmount", rushLimit);
		intent.putExtra("GroupLimit", groupMinAmount);
		intent.putExtra("GroupStart", rushStart);
		intent.putExtra("GroupClose", rushClose);
		intent.putExtra("GroupNotice", groupNotice);
		intent.putExtra("DeliveryTime", groupDelivery);
		intent.putExtra("DeliveryArea", groupArea);
		intent.putExtra("GroupStatus", rushStatus);
		intent.putExtra("IsEditable", isEditable);
		intent.putExtra("IsClone", isClone);
		activity.startActivityForResult(intent, request);
	}

	/**
	 * The header back button and the hardware back key both go through confirmExit, so either way
	 * of leaving gets the same unsaved-change prompt.
	 */
	@Override
	public void btnActionHeaderLeft(View v) {
		confirmExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		// The back key is consumed only on ACTION_DOWN, and returning true stops the default back
		// handling from finishing the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes at once when nothing is entered; otherwise it shows a confirm dialog and leaves the
	 * outcome to the listeners passed to it.
	 */
	final void confirmExit() {
		if (!hasUnsavedChanges())
			finish();
		else {
			CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(),
					getString(R.string.order_confirm_cancel), "",
					getString(R.string.btn_ok), getString(R.string.btn_cancel),
					false, new ExitCancelListener(this), null);
		}
	}

	/**
	 * Treats any image in the draft controller, or any non-blank value among five mode-specific
	 * fields, as unsaved input. Edit mode pre-fills these fields from the extras, so editing an
	 * existing product with a name always reaches the dialog.
	 */
	private boolean hasUnsavedChanges() {
		if (!draftController.isEmpty())
			return true;
		// Group and rush forms use different view ids for the original price, the sale price and
		// the amount, so each mode checks its own three fields as well as the name and the
		// description.
		if (isGroup) {
			if (StringUtils.isNotBlank(productNameEdit.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(productDescEdit.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_product_original_price))
					.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_price))
					.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_count))
					.getText().toString()))
				return true;
		} else {
			if (StringUtils.isNotBlank(productNameEdit.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(productDescEdit.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_order_product_original_price))
					.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_rush_price))
					.getText().toString()))
				return true;
			else if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_rush_max_amount))
					.getText().toString()))
				return true;
		}
		return false;
	}

	/**
	 * Builds the result on every exit, carrying orderProductId and onlinePayEnable. RESULT_OK is
	 * set only after a successful save, because SaveOrderCallback and SaveDeliveryCallback set
	 * updated before calling finish.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("orderProductId", orderProductId);
		// When a save succeeded and the server did not report the product as clipped,
		// ShopProductApplyClipActivity is started with request code 3 before this activity
		// finishes. When it was clipped, only the result is set.
		if (updated) {
			if (!productClipped) {
				intent.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
				setResult(RESULT_OK, intent);
				ShopProductApplyClipActivity.startForResult(getActivity(),
						orderProductId, onlinePayEnable, 3, isGroup);
			} else {
				intent.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
				setResult(RESULT_OK, intent);
			}
		} else {
			// Leaving without a save returns RESULT_CANCELED, but still includes the id and the
			// payment flag.
			intent.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
			setResult(RESULT_CANCELED, intent);
		}
		super.finish();
	}

	/**
	 * Stores the image list and the crop state as JSON so an interrupted crop can resume after
	 * recreation. If imageCropController is null, the resulting exception is swallowed and only
	 * the crop entry is missing; the image entry was already written.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			outState.putString(IMG_CONTROLLER_TAG,
					JsonWriteUtils.toJson(draftController.getImageInfos()));
			outState.putString(IMG_CROP_CONTROLLER_TAG,
					JsonWriteUtils.toJson(imageCropController.cropper));
		} catch (Exception ex) {
			// ignore
		}
		// These plain values are written outside the try block, so a JSON failure above does not
		// lose them.
		outState.putStringArrayList(CROP_LIST_TAG, cropList);
		outState.putBoolean(UPDATED_TAG, updated);
		outState.putBoolean(SHOP_CAN_PAY_ONLINE, onlinePayEnable);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Request codes: 1 and 2 come back from the image picker handled by draftController, 4 from
	 * the crop screen and 5 from the follow-up screen, all in the same instance.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2
				|| requestCode == 1) {
			// For request 2 with RESULT_OK, editing mode is switched off before the controller
			// processes the result.
			if (requestCode == 2
					&& resultCode == Activity.RESULT_OK)
				draftController.setEditing(false);
			draftController.onActivityResult(requestCode, resultCode, data);

			// After each pick, a fresh crop controller starts at index 0 over the whole current
			// image list; images that are already square or not local are skipped quickly by
			// cropNext.
			imageCropController = new ImageCropController(
					draftController.getImageInfos(), null);
			imageCropController.cropNext();
		} else if (requestCode == 4) {
			// A crop result can arrive without a controller, for example when saved crop state
			// failed to parse, and then it is ignored.
			if (imageCropController != null)
				imageCropController.onCropResult(data);
		} else if (requestCode == 5) {
			// Request 5 rebuilds the whole form with initViews. When it returns RESULT_OK in rush
			// mode, it also turns the rush section on and takes the payment flag from the returned
			// extra, defaulting to false.
			if (resultCode == RESULT_OK) {
				onlinePayEnable = data.getBooleanExtra("ONLINE_PAY_ENABLE",
						false);
				initViews();
				if (!isGroup) {
					rushCheckBox.setChecked(true);
					findViewById(R.id.lay_rush).setVisibility(View.VISIBLE);
				}
			} else
				initViews();
		}
	}

	/**
	 * Keys for onSaveInstanceState and onCreate; SHOP_CAN_PAY_ONLINE equals the extra name used
	 * for the same flag.
	 */
	private final static String IMG_CONTROLLER_TAG = "ImageControllerTag";
	private final static String IMG_CROP_CONTROLLER_TAG = "ImageCropControllerTag";
	private final static String CROP_LIST_TAG = "CropList";
	private final static String UPDATED_TAG = "Updated";
	private final static String SHOP_CAN_PAY_ONLINE = "ShopCanPayOnline";

	/**
	 * Called only after a successful save. Only paths containing "crop-" are deleted, which
	 * matches the names cropNext gives its output files, and a failed delete is ignored so the
	 * remaining files are still tried.
	 */
	private void clearTempCropFiles() {
		draftController.setEditing(false);

		for (String path : cropList) {
			if (path != null && path.contains("crop-")) {
				try {
					FileUtils.deleteFile(new File(path));
				} catch (Exception ex) {
					// ignore
				}
			}
		}
	}

	/**
	 * Loads the item with LOCAL_FIRST caching for a new group product; DeliveryMetaCallback
	 * receives the result.
	 */
	private void loadGroupItem() {
		new AccountInfoLoader(zhiyueModel).loadItem(ApiClient.CacheStrategy.LOCAL_FIRST,
				itemId, new DeliveryMetaCallback(this));
	}

	/**
	 * Used when editing a group product: the deadline days and the area from the extras are handed
	 * to DeliveryAreaMetaCallback together with the loaded item.
	 */
	private void loadItemDetail(int days, String address) {
		new AccountInfoLoader(zhiyueModel).loadItem(ApiClient.CacheStrategy.LOCAL_FIRST,
				itemId, new DeliveryAreaMetaCallback(this, address, days));
	}

	/**
	 * Order matters here: the extras are read first, then initViews builds draftController, and
	 * only after that is saved state applied on top, so setImageInfos has a controller to target.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_product_detail_edit);
		super.initFrame();
		// Touches on the main content no longer open the sliding menu except at the margin.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		orderProductId = getIntent().getStringExtra("orderProductId");
		itemId = getIntent().getStringExtra("orderProductItemId");
		shopImageId = getIntent().getStringExtra("shopImageId");
		shopName = getIntent().getStringExtra("shopName");
		shopSalesVolume = getIntent().getStringExtra("shopSalesVolume");
		shopScore = getIntent().getStringExtra("shopScore");
		onlinePayEnable = getIntent().getBooleanExtra("ShopCanPayOnline", false);
		cashPayEnable = getIntent().getBooleanExtra("ShopCashPayEnable", false);

		rushCheckBox = (CheckBox) findViewById(R.id.check_rush);

		initViews();

		// Always starts as an empty list; when saved state exists, it is replaced by the saved
		// list.
		cropList = new ArrayList<String>();
		if (savedInstanceState != null) {
			cropList = savedInstanceState.getStringArrayList(CROP_LIST_TAG);
			updated = savedInstanceState.getBoolean(UPDATED_TAG);
			// Saved state wins over the extra, but the extra value stays as the fallback when the
			// key is missing.
			onlinePayEnable = savedInstanceState.getBoolean(SHOP_CAN_PAY_ONLINE, onlinePayEnable);

			String images = savedInstanceState.getString(IMG_CONTROLLER_TAG);
			try {
				List<ImageDraftImpl> draft = JsonReadUtils.toList(images,
						ImageDraftImpl.class);
				if (draft != null)
					draftController.setImageInfos(draft);
			} catch (Exception ex) {
				// ignore
			}

			String imageCrop = savedInstanceState
					.getString(IMG_CROP_CONTROLLER_TAG);
			try {
				ImageDraftState draft = JsonReadUtils.toObject(imageCrop,
						ImageDraftState.class);
				// Rebuilding the crop controller with the saved ImageDraftState lets a request 4
				// result that arrives after recreation continue at the same index.
				imageCropController = new ImageCropController(
						draftController.getImageInfos(), draft);
			} catch (Exception ex) {
				// ignore
			}
		}

		// This runs after initViews, so in group mode this title replaces the edit title initViews
		// sets for an existing product.
		if (isGroup) {
			TextView text = (TextView) findViewById(R.id.text_header_title);
			text.setText(R.string.shop_group_create_text);
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles bitmaps held by the image row once the activity is destroyed.
		BitmapRecycler.recycleViews(findViewById(R.id.post_img_holder));
	}

	/**
	 * Runs from onCreate and again after request 5. Each run creates a new DraftImageAddView and
	 * re-fills the form from the intent extras.
	 */
	private void initViews() {
		findViewById(R.id.body).setOnTouchListener(new FormTouchListener(this));

		productNameHintText = (TextView) findViewById(R.id.text_order_product_name_fixed_hint);
		productDescHintText = (TextView) findViewById(R.id.text_order_product_desc_fixed_hint);

		productNameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_product_name);
		// The name field shows a length hint against a maximum of 30 characters, and the
		// description field below against 150.
		KeyboardUtils2.bindLengthHint((TextView) productNameEdit, productNameHintText,
				30, getActivity());
		productDescEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_product_desc);
		KeyboardUtils2.bindLengthHint((TextView) productDescEdit, productDescHintText,
				150, getActivity());
		productDescEdit
				.setOnEditorActionListener(new DescEditorActionListener(this));

		// Sets the hint text once from the current length, e.g. 5 of 30 for a five-character name.
		productNameHintText.setText(String.format(getString(R.string.text_char_count_hint), productNameEdit.getText().toString().length(), 30));
		productDescHintText.setText(String.format(getString(R.string.text_char_count_hint), productDescEdit.getText().toString().length(), 150));

		// onActivityResult forwards request codes 1 and 2 to this controller, and
		// ImageCountCallback receives this activity.
		draftController = new DraftImageAddView(this, ((ZhiyueApplication) getApplication()).getDownloadManager(), ((ZhiyueApplication) getApplication()).getImageCache(), (LinearLayout) findViewById(R.id.post_img_holder),
				findViewById(R.id.btn_add_img), 1, 2, false, 8,
				new ImageCountCallback(this));

		// isGroup is read here, so it is only valid after the first initViews call.
		isGroup = getIntent().getBooleanExtra("IsGroup", false);
		if (isGroup)
			setupGroupMode();
		else
			setupRushMode();

		bindClickListeners();

		// A blank orderProductId means a new product: the top and untop buttons get no listeners.
		if (StringUtils.isBlank(orderProductId)) {
			findViewById(R.id.btn_top).setVisibility(View.GONE);
			findViewById(R.id.btn_untop).setVisibility(View.GONE);
		} else {
			TextView text = (TextView) findViewById(R.id.text_header_title);
			text.setText(R.string.order_product_edit);

			findViewById(R.id.btn_top).setOnClickListener(
					new TopClickListener(this));
			findViewById(R.id.btn_untop).setOnClickListener(
					new UntopClickListener(this));

			// In both branches the top and untop buttons are hidden, whichever value
			// OrderProductTop has.
			if (getIntent().getBooleanExtra("OrderProductTop", false)) {
				findViewById(R.id.btn_top).setVisibility(View.GONE);
				findViewById(R.id.btn_untop).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btn_top).setVisibility(View.GONE);
				findViewById(R.id.btn_untop).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the group layout and hides the rush selector. If the shop cannot take online payment,
	 * a dialog is shown with AccountInfoClickListener and ExitCancelListener as its two actions.
	 */
	private void setupGroupMode() {
		findViewById(R.id.lay_select_group).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_select_rush).setVisibility(View.GONE);
		if (!onlinePayEnable) {
			CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(),
					getString(R.string.order_product_group_pay_online_notice_tilte),
					getActivity().getString(
							R.string.order_product_group_pay_online_notice),
					getActivity().getString(R.string.msg_clear_confirm),
					getActivity().getString(R.string.msg_clear_cancel), false,
					new AccountInfoClickListener(this),
					new ExitCancelListener(this));
		}
		groupPriceEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_group_price);
		groupMinAmountEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_group_min_amount);
		groupLimitEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_group_limit);
		groupStartText = (TextView) findViewById(R.id.text_group_start);
		groupCloseText = (TextView) findViewById(R.id.text_group_close);
		groupNoticeEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_group_notice);
		deliveryDeadlineText = (TextView) findViewById(R.id.text_delivery_deadline);
		deliveryAreaEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_delivery_area);
		KeyboardUtils2.applyTextSize(groupPriceEdit, 12, 17);
		KeyboardUtils2.applyTextSize(groupMinAmountEdit, 12, 17);
		KeyboardUtils2.applyTextSize(groupLimitEdit, 12, 17);
		KeyboardUtils2.applyTextSize(groupStartText, 12, 17);
		KeyboardUtils2.applyTextSize(groupCloseText, 12, 17);
		KeyboardUtils2.applyTextSize(groupNoticeEdit, 12, 17);
		KeyboardUtils2.applyTextSize(deliveryDeadlineText, 12, 17);
		KeyboardUtils2.applyTextSize(deliveryAreaEdit, 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_product_original_price)), 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_group_count)), 12, 17);

		// True when the start and close dates should be replaced with the new-product defaults.
		boolean needLoadItemInfo;
		if (StringUtils.isNotBlank(orderProductId)) {
			// 编辑团购商品
			fillGroupForm(getIntent().getStringExtra("orderProductTitle"),
					getIntent().getStringExtra("orderProductDesc"),
					getIntent().getStringExtra("orderProductImageId"),
					getIntent().getStringExtra("orderProductRegularPrice"),
					getIntent().getIntExtra("GroupMaxAmount", 0),
					getIntent().getStringExtra("GroupPrice"),
					getIntent().getIntExtra("GroupMinAmount", 0),
					getIntent().getIntExtra("GroupLimit", 0),
					getIntent().getStringExtra("GroupStart"),
					getIntent().getStringExtra("GroupClose"),
					getIntent().getStringExtra("GroupNotice"),
					(int) getIntent().getLongExtra("DeliveryTime", 0),
					getIntent().getStringExtra("DeliveryArea"),
					getIntent().getIntExtra("GroupStatus", 1),
					getIntent().getBooleanExtra("IsEditable", false));
			// When editing, the default dates apply only if IsClone is set; otherwise the dates
			// from the extras set by fillGroupForm stay.
			needLoadItemInfo = getIntent().getBooleanExtra("IsClone", false);
		} else {
			// 新建团购商品
			findViewById(R.id.lay_group).setVisibility(View.VISIBLE);
			loadGroupItem();
			needLoadItemInfo = true;
		}
		// Default group window: the start is the day after today and the close the day after that,
		// both formatted yyyy-MM-dd; the same Calendar is advanced twice, one day each time.
		if (needLoadItemInfo) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// 初始状态团购开始时间为当前日期的后一天
			Date currentDate = new Date(System.currentTimeMillis());
			Calendar cal = Calendar.getInstance();
			cal.setTime(currentDate);
			cal.add(Calendar.DATE, 1);
			groupStartText.setText(format.format(cal.getTime()));
			// 初始状态团购结束时间为开始时间的后一天
			cal.add(Calendar.DATE, 1);
			groupCloseText.setText(format.format(cal.getTime()));
		}
	}

	/**
	 * Fills the group form from the extras. Blank start and close dates fall back to today and one
	 * month later, and counts of zero or less show as empty fields rather than "0".
	 */
	private void fillGroupForm(String productName, String desc, String images,
			String productPrice, int productStock, String groupPrice,
			int groupMinAmount, int groupLimit, String groupStart,
			String groupClose, String groupNotice, int groupDelivery, String groupArea,
			int status, boolean itemEditable) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// 默认开始时间为当前日期，结束时间为一个月后
		Date currentDate = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentDate);
		// cal now holds the date one month after today, used only when groupClose is blank.
		cal.add(Calendar.MONTH, 1);

		productNameEdit.setText(productName);
		// When status is 3, the name field is disabled.
		if (status == 3)
			productNameEdit.setEnabled(false);
		((TextView) findViewById(R.id.text_product_original_price))
				.setText(productPrice);
		((TextView) findViewById(R.id.text_group_price)).setText(StringUtils.isBlank(groupPrice) ? ""
				: groupPrice);
		((TextView) findViewById(R.id.text_group_min_amount))
				.setText(groupMinAmount <= 0 ? "" : "" + groupMinAmount);
		((TextView) findViewById(R.id.text_group_limit)).setText(groupLimit <= 0 ? ""
				: "" + groupLimit);
		((TextView) findViewById(R.id.text_group_count)).setText(productStock <= 0 ? ""
				: ("" + productStock));
		((TextView) findViewById(R.id.text_group_start)).setText(StringUtils.isBlank(groupStart) ? (format.format(currentDate)) : groupStart);
		((TextView) findViewById(R.id.text_group_close)).setText(StringUtils.isBlank(groupClose) ? format.format(cal.getTime()) : groupClose);
		((TextView) findViewById(R.id.text_group_notice)).setText(StringUtils.isBlank(groupNotice) ? "" : groupNotice);
		((TextView) findViewById(R.id.text_order_product_desc)).setText(desc == null ? "" : desc);

		// Starts the item detail load with the delivery days, which were truncated from long to
		// int by the caller, and the area from the extras.
		loadItemDetail(groupDelivery, groupArea);
		setImages(images);
		// The group selector is disabled when the IsEditable extra is false, which is also its
		// default.
		if (!itemEditable)
			findViewById(R.id.lay_select_group).setEnabled(false);

		findViewById(R.id.lay_group).setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the rush selector and hides the group one. In edit mode it fills the form from the
	 * extras; for a new product it hides the rush section and sets both rush times to the current
	 * moment.
	 */
	private void setupRushMode() {
		findViewById(R.id.lay_select_rush).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_select_group).setVisibility(View.GONE);
		rushCheckBox.setOnClickListener(new ProductEditHolder(this));
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_order_product_original_price)), 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_order_product_stock)), 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_rush_price)), 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_rush_limit)), 12, 17);
		KeyboardUtils2.applyTextSize(((AutoHideSoftInputEditView) findViewById(R.id.text_rush_max_amount)), 12, 17);
		KeyboardUtils2.applyTextSize(((TextView) findViewById(R.id.text_rush_start)), 12, 17);
		KeyboardUtils2.applyTextSize(((TextView) findViewById(R.id.text_rush_close)), 12, 17);

		if (StringUtils.isNotBlank(orderProductId))
			// 编辑抢购
			fillRushForm(getIntent().getStringExtra("orderProductTitle"),
					getIntent().getStringExtra("orderProductDesc"),
					getIntent().getStringExtra("orderProductImageId"),
					getIntent().getStringExtra("orderProductPrice"),
					getIntent().getStringExtra("orderProductStock"),
					getIntent().getBooleanExtra("RushType", false),
					getIntent().getStringExtra("GroupPrice"),
					getIntent().getIntExtra("GroupMaxAmount", 0),
					getIntent().getIntExtra("GroupLimit", 0),
					getIntent().getStringExtra("GroupStart"),
					getIntent().getStringExtra("GroupClose"),
					getIntent().getIntExtra("GroupStatus", 1),
					getIntent().getBooleanExtra("IsEditable", false));
		else {
			// 新建抢购
			findViewById(R.id.lay_rush).setVisibility(View.GONE);
			// New rush products use a format that includes the time of day, while fillRushForm
			// fills dates with yyyy-MM-dd only.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			((TextView) findViewById(R.id.text_rush_start)).setText(format.format(cal.getTime()));
			((TextView) findViewById(R.id.text_rush_close)).setText(format.format(cal.getTime()));
		}
	}

	/**
	 * Fills the regular product fields and then either shows the rush section with its values or
	 * hides it. Counts of zero or less become empty fields.
	 */
	private void fillRushForm(String productName, String desc, String images,
			String productPrice, String productStock, boolean isRush,
			String rushPrice, int rushMax, int rushLimit, String rushStart,
			String rushClose, int status, boolean itemEditable) {
			productNameEdit.setText(productName);
			((TextView) findViewById(R.id.text_order_product_original_price)).setText(productPrice);
			((TextView) findViewById(R.id.text_order_product_stock)).setText(productStock == null ? "" : productStock);
			productDescEdit.setText(desc == null ? "" : desc);

			setImages(images);

			// Defaults for blank rush dates: the start is today and the close one month later.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// 默认抢购开始时间为当前日期，结束时间为一个月后
			Date currentDate = new Date(System.currentTimeMillis());
			Calendar cal = Calendar.getInstance();
			cal.setTime(currentDate);
			cal.add(Calendar.MONTH, 1);
			// The checkbox state and the visibility of lay_rush are set together, since
			// validateForm reads the checkbox to decide whether to check the rush fields.
			if (isRush) {
				rushCheckBox.setChecked(true);
				findViewById(R.id.lay_rush).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.text_rush_price)).setText(StringUtils.isBlank(rushPrice) ? ""
						: rushPrice);
				((TextView) findViewById(R.id.text_rush_max_amount))
						.setText(rushMax <= 0 ? "" : "" + rushMax);
				((TextView) findViewById(R.id.text_rush_limit)).setText(rushLimit <= 0 ? ""
						: "" + rushLimit);
				((TextView) findViewById(R.id.text_rush_start)).setText(StringUtils.isBlank(rushStart) ? (format.format(currentDate)) : rushStart);
				((TextView) findViewById(R.id.text_rush_close)).setText(StringUtils.isBlank(rushClose) ?
						format.format(cal.getTime()) : rushClose);
			} else {
				findViewById(R.id.lay_rush).setVisibility(View.GONE);
				rushCheckBox.setChecked(false);
				((TextView) findViewById(R.id.text_rush_start)).setText(format.format(currentDate));
				((TextView) findViewById(R.id.text_rush_close)).setText(format.format(cal.getTime()));
			}

			// The rush selector is disabled when IsEditable is false.
			if (!itemEditable)
				findViewById(R.id.lay_select_rush).setEnabled(false);
	}

	/**
	 * Relies on String.split dropping trailing empty strings, so "a;b;" adds exactly two ids; each
	 * id is added through the draft controller.
	 */
	private void setImages(String images) {
		String[] imageIds = images.split(";");
		for (int i = 0; i < imageIds.length; i++)
			draftController.addImageById(imageIds[i]);
	}

	/**
	 * The preview and confirm buttons get their own listeners; the date fields are wired for both
	 * modes, even though only one mode's layout is visible.
	 */
	private void bindClickListeners() {
		((Button) findViewById(R.id.btn_preview))
				.setOnClickListener(new PreviewClickListener(this));
		((Button) findViewById(R.id.btn_confirm))
				.setOnClickListener(new SubmitClickListener(this));
		// One listener instance is shared by both group date fields, and another by both rush
		// fields.
		DateTimePickerClickListener groupListener = new DateTimePickerClickListener(this);
		StartDatePickerClickListener rushListener = new StartDatePickerClickListener(this);
		findViewById(R.id.text_group_start).setOnClickListener(groupListener);
		findViewById(R.id.text_group_close).setOnClickListener(groupListener);
		findViewById(R.id.text_rush_start).setOnClickListener(rushListener);
		findViewById(R.id.text_rush_close).setOnClickListener(rushListener);
	}

	/**
	 * True when the area typed in deliveryAreaEdit differs from the area stored in deliveryMeta.
	 */
	private boolean isDeliveryAreaChanged() {
		String areaTitle = deliveryMeta.getArea();
		return !StringUtils.equals(areaTitle, deliveryAreaEdit.getText().toString());
	}

	/**
	 * Checks the fields of the active mode in order and stops at the first failure, showing its
	 * notice and usually focusing the field. It returns true only when every check passes.
	 */
	final boolean validateForm() {
		if (StringUtils.isBlank(productNameEdit.getText().toString())) {
			showNotice(R.string.order_product_name_necessary);
			productNameEdit.setFocusable(true);
			productNameEdit.requestFocus();
			return false;
		}

		// Group mode requires a name, an original price and a group price; the stock, limit and
		// minimum amount are optional. Delivery fields are checked only when their layouts are
		// visible.
		if (isGroup) {

			double productPriceValue;
			double groupPriceValue;
			int groupStockValue;
			int groupLimitValue;
			int groupMinValue;

			// 校验商品原价
			if (StringUtils.isBlank(((TextView) findViewById(R.id.text_product_original_price))
					.getText().toString())) {
				showNotice(R.string.order_product_price_necessary);
				((TextView) findViewById(R.id.text_product_original_price))
						.setFocusable(true);
				((TextView) findViewById(R.id.text_product_original_price))
						.requestFocus();
				return false;
			} else {
				try {
					productPriceValue = Double
							.valueOf(((TextView) findViewById(R.id.text_product_original_price))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_price_invalid);
					return false;
				}
				// Prices must be greater than 0 and at most 9.999999E06, that is 9,999,999; 0 or
				// 10,000,000 are rejected.
				if (productPriceValue <= 0
						|| productPriceValue > 9.999999E06) {
					showNotice(R.string.order_product_price_invalid);
					((TextView) findViewById(R.id.text_product_original_price))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_product_original_price))
							.requestFocus();
					return false;
				}
			}

			// 校验商品现价
			if (StringUtils.isBlank(((TextView) findViewById(R.id.text_group_price)).getText()
					.toString())) {
				showNotice(R.string.group_product_price_necessary);
				((TextView) findViewById(R.id.text_group_price)).setFocusable(true);
				((TextView) findViewById(R.id.text_group_price)).requestFocus();
				return false;
			} else {
				try {
					groupPriceValue = Double
							.valueOf(((TextView) findViewById(R.id.text_group_price))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.group_product_price_invalid);
					return false;
				}
				if (groupPriceValue <= 0 || groupPriceValue > 9.999999E06) {
					showNotice(R.string.group_product_price_invalid_larger);
					((TextView) findViewById(R.id.text_group_price))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_group_price))
							.requestFocus();
					return false;
				}
				// 原价不能比现价小
				if (productPriceValue <= groupPriceValue) {
					// Equal prices are rejected too. For example, an original price of 20 and a
					// group price of 20 fail, while 20 and 19.9 pass.
					showNotice(R.string.group_product_price_invalid_text);
					return false;
				}
			}

			// 校验库存
			if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_count)).getText()
					.toString())) {
				try {
					groupStockValue = Integer
							.valueOf(((TextView) findViewById(R.id.text_group_count))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.group_product_stock_invalid_text);
					return false;
				}
				// Stock must be 1 to 9999 when entered; a blank stock becomes 0, which the limit
				// and minimum checks below treat as no upper bound.
				if (groupStockValue <= 0 || groupStockValue > 9999) {
					showNotice(R.string.group_product_stock_invalid_text);
					((TextView) findViewById(R.id.text_group_count))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_group_count))
							.requestFocus();
					return false;
				}
			} else
				groupStockValue = 0;

			// 校验用户采购上限
			if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_limit)).getText()
					.toString())) {
				try {
					groupLimitValue = Integer
							.valueOf(((TextView) findViewById(R.id.text_group_limit))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_group_limit_invalid);
					return false;
				}
				// A limit above the stock is rejected only when a stock was given. With a stock of
				// 50, a limit of 60 fails; with a blank stock, any positive limit passes.
				if (groupLimitValue <= 0 ||
						(groupLimitValue > groupStockValue && groupStockValue != 0)) {
					showNotice(R.string.rush_product_group_limit_invalid);
					((TextView) findViewById(R.id.text_group_limit))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_group_limit))
							.requestFocus();
					return false;
				}
			}

			// 校验企业用户门槛
			if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_min_amount))
					.getText().toString())) {
				try {
					groupMinValue = Integer
							.valueOf(((TextView) findViewById(R.id.text_group_min_amount))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_group_min_amount_invalid);
					return false;
				}
				// Same rule as the limit: the minimum must be positive and, when a stock is set,
				// no larger than it.
				if (groupMinValue <= 0 ||
						(groupMinValue > groupStockValue && groupStockValue != 0)) {
					showNotice(R.string.rush_product_group_min_amount_invalid);
					((TextView) findViewById(R.id.text_group_min_amount))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_group_min_amount))
							.requestFocus();
					return false;
				}
			}

			// 检查配送区域
			if (findViewById(R.id.layout_delivery_area).getVisibility() == View.VISIBLE &&
					StringUtils.isBlank(deliveryAreaEdit.getText().toString().trim())) {
				// The area is required only when its layout is visible; whitespace-only text
				// counts as blank.
				showNotice(R.string.dispatch_no_area_alert);
				deliveryAreaEdit.setFocusable(true);
				deliveryAreaEdit.requestFocus();
				return false;
			}

			// 校验配送期限
			if (findViewById(R.id.layout_delivery_deadline).getVisibility() == View.VISIBLE) {
				// A blank or non-numeric deadline fails to parse and shows the same notice as an
				// out-of-range one; valid values are 1 to 30.
				int productDeadline;
				try {
					productDeadline = Integer
							.valueOf(((TextView) findViewById(R.id.text_delivery_deadline))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_delivery_deadline_invalid);
					return false;
				}
				if (productDeadline < 1 || productDeadline > 30) {
					showNotice(R.string.order_product_delivery_deadline_invalid);
					deliveryDeadlineText.setFocusable(true);
					deliveryDeadlineText.requestFocus();
					return false;
				}
			}
		} else {

			// Regular mode requires an original price and a stock. The rush price, amount and
			// limit are checked only when the rush checkbox is ticked.
			double productPriceValue;
			int productStockValue;
			double rushPriceValue;
			// 校验商品原价
			if (StringUtils.isBlank(((TextView) findViewById(R.id.text_order_product_original_price))
					.getText().toString())) {
				showNotice(R.string.order_product_price_necessary);
				findViewById(R.id.text_order_product_original_price)
						.setFocusable(true);
				findViewById(R.id.text_order_product_original_price)
						.requestFocus();
				return false;
			} else {
				try {
					productPriceValue = Double
							.valueOf(((TextView) findViewById(R.id.text_order_product_original_price))
									.getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_price_invalid);
					return false;
				}
				if (productPriceValue <= 0
						|| productPriceValue > 9.999999E06) {
					showNotice(R.string.order_product_price_invalid);
					((TextView) findViewById(R.id.text_order_product_original_price))
							.setFocusable(true);
					((TextView) findViewById(R.id.text_order_product_original_price))
							.requestFocus();
					return false;
				}
			}

			// 校验库存
			try {
				// A stock is mandatory here: a blank value fails Integer.valueOf and shows the
				// stock notice.
				productStockValue = Integer
						.valueOf(((TextView) findViewById(R.id.text_order_product_stock))
								.getText().toString());
			} catch (Exception e) {
				showNotice(R.string.order_product_stock_invalid);
				return false;
			}
			// Stock must be 1 to 9999, the same range as the group stock.
			if (productStockValue <= 0 || productStockValue > 9999) {
				showNotice(R.string.order_product_stock_invalid);
				((TextView) findViewById(R.id.text_order_product_stock))
						.setFocusable(true);
				((TextView) findViewById(R.id.text_order_product_stock))
						.requestFocus();
				return false;
			}

			// 若开启抢购
			if (rushCheckBox.isChecked()) {
				// 校验抢购价格
				if (StringUtils.isBlank(((TextView) findViewById(R.id.text_rush_price)).getText()
						.toString())) {
					showNotice(R.string.rush_product_price_invalid);
					((TextView) findViewById(R.id.text_rush_price)).setFocusable(true);
					((TextView) findViewById(R.id.text_rush_price)).requestFocus();
					return false;
				} else {
					try {
						rushPriceValue = Double
								.valueOf(((TextView) findViewById(R.id.text_rush_price))
										.getText().toString());
					} catch (Exception e) {
						showNotice(R.string.rush_product_price_invalid);
						return false;
					}
					if (rushPriceValue <= 0 || rushPriceValue > 9.999999E06) {
						showNotice(R.string.rush_product_price_invalid_text);
						((TextView) findViewById(R.id.text_rush_price))
								.setFocusable(true);
						((TextView) findViewById(R.id.text_rush_price))
								.requestFocus();
						return false;
					}
					// 现价不能比原价大
					if (productPriceValue <= rushPriceValue) {
						// The rush price must be strictly lower than the original price, so 10
						// against 10 fails.
						showNotice(R.string.rush_product_original_price_larger);
						return false;
					}
				}

				// 校验抢购数量上限
				if (StringUtils.isNotBlank(((TextView) findViewById(R.id.text_rush_max_amount))
						.getText().toString())) {
					int rushStockValue;
					try {
						rushStockValue = Integer
								.valueOf(((TextView) findViewById(R.id.text_rush_max_amount))
										.getText().toString());
					} catch (Exception e) {
						showNotice(R.string.rush_product_stock_invalid);
						return false;
					}
					// When entered, the rush amount must be 1 to 9999 and no larger than the
					// product stock; with a stock of 20, an amount of 25 fails.
					if (rushStockValue <= 0
							|| rushStockValue > 9999) {
						showNotice(R.string.rush_product_stock_invalid);
						return false;
					}
					// 商品库存不能比抢购数量小
					if (productStockValue < rushStockValue) {
						showNotice(R.string.rush_product_max_amount_stock_larger);
						return false;
					}
				}

				// 校验用户购买数量
				String limit = ((TextView) findViewById(R.id.text_rush_limit))
						.getText().toString();
				// When entered, the per-user limit must be positive and no larger than the product
				// stock; it is not compared with the rush amount.
				if (StringUtils.isNotBlank(limit)) {
					int rushStockValue;
					try {
						rushStockValue = Integer.valueOf(limit);
					} catch (Exception e) {
						showNotice(R.string.order_product_group_limit_invalid);
						return false;
					}
					if (rushStockValue <= 0 ||
							productStockValue < rushStockValue) {
						showNotice(R.string.rush_product_limit_invalid);
						return false;
					}
				}
			}
		}
		// All checks for the active mode passed.
		return true;
	}

	/**
	 * Chooses the submit path. When deliveryMeta's toHome value is "1" and the area text changed,
	 * a two-button dialog gets both listeners with the same arguments; otherwise submitProduct
	 * runs at once with flag 0.
	 */
	void saveProduct(double productPrice, double groupPrice, int groupStock, int groupMinAmount,
			double rushPrice, int rushLimit, int rushMax, int status, String start, String close, String notice) {
		// deliveryMeta must be non-null here, since getToHome is called before any area
		// comparison.
		if (StringUtils.equals(deliveryMeta.getToHome(), String.valueOf(1)) &&
				isDeliveryAreaChanged())
			CuttDialog.showDoubleButtonDialog(getActivity(), getLayoutInflater(),
					getString(R.string.delivery_area_change_notice), null,
					getString(R.string.btn_ok),
					new DeliveryConfirmClickListener(this, productPrice, groupPrice,
							groupStock, groupMinAmount, rushPrice, rushLimit, rushMax,
							status, start, close, notice),
					new DeliveryConfirmClickListenerAlt(this, productPrice, groupPrice,
							groupStock, groupMinAmount, rushPrice, rushLimit, rushMax,
							status, start, close, notice));
		else
			submitProduct(orderProductId, itemId,
					draftController.getImageInfos(),
					productNameEdit.getText().toString(),
					productDescEdit.getText().toString(), productPrice,
					groupPrice, groupStock, groupMinAmount, String.valueOf(rushPrice),
					rushLimit, rushMax, status, start, close, notice,
					StringUtils.isBlank(((TextView) findViewById(R.id.text_delivery_deadline)).getText().toString()) ? 0 :
							Integer.valueOf(((TextView) findViewById(R.id.text_delivery_deadline)).getText().toString()),
					((TextView) findViewById(R.id.text_delivery_area)).getText().toString(),
					0);
	}

	/**
	 * Builds a new AccountInfoLoader from the application model for each call. Flag 1 uses
	 * SaveDeliveryCallback, which also stores the edited delivery area; any other flag uses
	 * SaveOrderCallback.
	 */
	final void submitProduct(String orderProductId, String itemId, List<ImageDraftImpl> images,
			String productName, String productDesc,
			double productPrice, double groupPrice, int groupStock, int groupMinAmount,
			String rushPrice, int rushLimit, int rushMax, int status,
			String start, String close, String notice,
			int days, String address, int flag) {
		if (flag == 1) {
			new AccountInfoLoader(((ZhiyueApplication) getApplicationContext())
					.getModel()).submitOrderProduct(orderProductId, itemId, images,
					productName, productDesc,
					productPrice, groupPrice, groupStock, groupMinAmount,
					rushPrice, rushLimit, rushMax, status, start, close, notice,
					days, address, flag, new SaveDeliveryCallback());
		} else {
			new AccountInfoLoader(((ZhiyueApplication) getApplicationContext())
					.getModel()).submitOrderProduct(orderProductId, itemId, images,
					productName, productDesc,
					productPrice, groupPrice, groupStock, groupMinAmount,
					rushPrice, rushLimit, rushMax, status, start, close, notice,
					days, address, flag, new SaveOrderCallback());
		}
	}

	/**
	 * Result handler for a normal save: a failure re-enables confirm, and a success records the
	 * result and finishes.
	 */
	class SaveOrderCallback implements AccountInfoLoader.OrderProductTaskListener {

		@Override
		public void onBegin() {
			// Confirm is disabled while the request runs, so it cannot start a second submit; it
			// is enabled again only on failure.
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_confirm)).setEnabled(false);
		}

		@Override
		public void onResult(Exception e, OrderProductMeta result) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showException(getActivity(), e);
				((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
			} else {
				// A null result or a non-zero code counts as failure; the server message is
				// appended when a result exists.
				if (result == null || result.getCode() != 0) {
					showNoticeText(getString(R.string.action_fail) + (result == null ? "" : (" " + result.getMessage())));
					((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
				} else {
					showNotice(R.string.action_success);
					// On success the temporary crop files are deleted, then productClipped,
					// orderProductId and updated are set; finish reads all three, so they must be
					// assigned before it is called.
					clearTempCropFiles();
					productClipped = result.isProductCliped();
					orderProductId = result.getId();
					updated = true;
					finish();
				}
			}
		}
	}

	/**
	 * Same flow as SaveOrderCallback, with an extra step on success that saves the delivery area.
	 */
	class SaveDeliveryCallback implements AccountInfoLoader.OrderProductTaskListener {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_confirm)).setEnabled(false);
		}

		@Override
		public void onResult(Exception e, OrderProductMeta result) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showException(getActivity(), e);
				((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
			} else {
				if (result == null || result.getCode() != 0) {
					showNoticeText(getString(R.string.action_fail) + (result == null ? "" : (" " + result.getMessage())));
					((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
				} else {
					showNotice(R.string.action_success);
					// The typed area is copied into deliveryMeta and stored in the model under
					// itemId, so a later isDeliveryAreaChanged compares against the new value.
					deliveryMeta.setArea(deliveryAreaEdit.getText().toString());
					zhiyueModel.updateOrderDelivery(deliveryMeta, itemId);
					clearTempCropFiles();
					productClipped = result.isProductCliped();
					orderProductId = result.getId();
					updated = true;
					finish();
				}
			}
		}
	}

	/**
	 * Lifecycle methods are bracketed by NBS instrumentation calls around the super call.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	/**
	 * Set by showLoading and checked in onResume; only the most recent dialog is kept.
	 */
	android.app.Dialog loadingDialog;

	/** Shows a loading dialog with the message resId, which back closes; coming back to the screen closes it too. */
	final void showLoading(int resId) {
		loadingDialog = CuttDialog.createLoadingDialog(getActivity(), getLayoutInflater(), resId);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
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

	/**
	 * A DatePickerDialog whose onStop only calls the parent.
	 */
	class SafeDatePickerDialog extends DatePickerDialog {

		public SafeDatePickerDialog(Context context,
				OnDateSetListener callBack, int year, int monthOfYear,
				int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		@Override
		protected void onStop() {
			super.onStop();
		}
	}

	class SafeTimePickerDialog extends TimePickerDialog {

		public SafeTimePickerDialog(Context context,
				OnTimeSetListener callBack, int hourOfDay, int minute,
				boolean is24HourView) {
			super(context, callBack, hourOfDay, minute, is24HourView);
		}

		/**
		 * The empty body means TimePickerDialog's own onStop never runs for this dialog.
		 */
		@Override
		public void onStop() {
			// 不调用父类的onStop
		}
	}

	/**
	 * Walks a copy of the image list with an ImageDraftState cursor. The index is the next image
	 * to look at, values holds one int per image where 1 marks a cancelled crop, and draft and
	 * imagePath describe the crop in progress.
	 */
	class ImageCropController {
		ImageDraftState cropper;
		List<ImageDraftImpl> cropImages;

		/**
		 * The list is copied, so removals here do not touch draftController's list until
		 * setImageInfos. A missing state or a missing values array gets a zero-filled array sized
		 * to the images.
		 */
		ImageCropController(List<ImageDraftImpl> images, ImageDraftState draft) {
			cropImages = new ArrayList<ImageDraftImpl>();
			if (images != null)
				cropImages.addAll(images);
			this.cropper = draft;
			if (this.cropper == null) {
				this.cropper = new ImageDraftState();
				this.cropper.setIndex(0);
				int[] temp = new int[cropImages.size()];
				this.cropper.setValues(temp);
			}
			if (this.cropper.getValues() == null) {
				int[] temp = new int[cropImages.size()];
				this.cropper.setValues(temp);
			}
		}

		/**
		 * Advances until it reaches a local image whose width and height differ, starts a crop for
		 * it and returns; onCropResult calls back in here. When the index passes the end, the
		 * images marked 1 are removed and the result is pushed to draftController.
		 */
		void cropNext() {
			while (cropper.getIndex() < cropImages.size()) {
				cropper.setDraft(cropImages.get(cropper.getIndex()));
				// Images that are not local, or that are already square, are marked 0 and skipped
				// without cropping.
				if (cropper.getDraft().isLocal()) {
					BitmapFactory.Options bitmapOptions = BitmapUtils.decodeBounds(cropper.getDraft().getPath());
					int width = bitmapOptions.outWidth;
					int height = bitmapOptions.outHeight;
					if (width != height) {
						// The crop target is a square with side min(width, height, 1080). For
						// example, 1920x1080 gives 1080, and 800x600 gives 600.
						int imgWidth = Math.min(Math.min(height, width), 1080);
						File dir = ((ZhiyueApplication) getApplication())
								.getDownloadManager().getImageDir();
						// The output file goes in the image directory, named "crop-" plus the
						// current millis, which is the pattern clearTempCropFiles deletes.
						cropper.setImagePath(dir.getAbsolutePath() + File.separator + "crop-" + System.currentTimeMillis());
						showNoticeText(String.format(getString(R.string.msg_crop_images), cropper.getIndex() + 1));
						ImageCropUtils.startCrop(getActivity(), new File(cropper.getDraft().getPath()),
								new File(cropper.getImagePath()), imgWidth, imgWidth, 4);
						// The loop stops here; the index still points at this image until
						// onCropResult moves it on.
						return;
					} else {
						cropper.setValueAt(cropper.getIndex(), 0);
						cropper.setIndex(cropper.getIndex() + 1);
						continue;
					}
				} else {
					cropper.setValueAt(cropper.getIndex(), 0);
					cropper.setIndex(cropper.getIndex() + 1);
					continue;
				}
			}
			// The bound is the smaller of the two sizes, in case restored values do not match the
			// list length.
			int minRange = Math.min(cropImages.size(), cropper.getValues().length);
			// Removal runs from the end so earlier indexes stay valid. For example, values
			// [0,1,0,1] removes index 3 then 1, leaving images 0 and 2.
			for (int i = minRange - 1; i >= 0; --i) {
				if (cropper.getValues()[i] == 1) {
					cropper.getValues()[i] = 0;
					cropImages.remove(i);
				}
			}
			draftController.setImageInfos(cropImages);
			// Clearing the state ends this pass; a new pick builds a new controller.
			cropper = null;
			((EditText) findViewById(R.id.et_none)).requestFocus();
		}

		/**
		 * A null intent is treated as a cancelled crop and marks the image 1 so cropNext removes
		 * it. Otherwise the image is replaced with the cropped local file, and the state moves to
		 * the next index.
		 */
		void onCropResult(Intent data) {
			if (data != null) {
				ImageDraftImpl img = new ImageDraftImpl(cropper.getImagePath(), true);
				// The cropped image replaces the original in the controller's copy, marked local
				// with the crop path.
				cropImages.set(cropper.getIndex(), img);
				List<ImageDraftImpl> list = draftController.getImageInfos();
				// draftController's entry is updated in place only if it still points at the
				// original path; only then is the crop file recorded for deletion.
				if (list.get(cropper.getIndex()).getPath().equals(cropper.getDraft().getPath())) {
					list.get(cropper.getIndex()).setPath(cropper.getImagePath());
					cropList.add(new String(cropper.getImagePath()));
				}
				cropper.setValueAt(cropper.getIndex(), 0);
				cropper.setIndex(cropper.getIndex() + 1);
			} else {
				cropper.setValueAt(cropper.getIndex(), 1);
				cropper.setIndex(cropper.getIndex() + 1);
			}
			// Resumes the walk at the next index, which may start another crop or finish the pass.
			cropNext();
		}
	}

}
