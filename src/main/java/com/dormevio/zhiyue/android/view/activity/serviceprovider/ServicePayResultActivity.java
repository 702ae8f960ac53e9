/*
 * Shows the result of a paid or newly created service order: customer, address, provider phone,
 * service method, payment date and a QR code. onCreate reads orderId and the optional "key_from"
 * source, binds the views, then asks CollectionApi for the order detail with a
 * DismissTouchListener bound to this activity. The package-visible showOrderInfo and showQrCode
 * fill the views from order data and a code string. The QR bitmap is kept in qrBitmap, saved as a
 * PNG named after the order id when the save text is tapped, and recycled in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.QrCodeEncoder;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.ServiceCodeDialog;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@NBSInstrumented
public class ServicePayResultActivity extends FrameActivity implements
		View.OnClickListener {

	private TextView serviceCodeAskText;
	private TextView customerInfoText;
	private TextView serviceAddrText;
	private TextView providerTelText;
	private TextView serviceMethodText;
	private TextView customerMsgText;
	private TextView orderNumText;
	private TextView payDateText;
	private ImageView qrcodeImage;

	/**
	 * Created once in onCreate and reused for the detail request.
	 */
	private CollectionApi orderService;
	/**
	 * Source key from "key_from"; only "key_from_create_order" changes the screen, by replacing
	 * the success text.
	 */
	private String type;

	TextView saveQrcodeText;
	/**
	 * Bitmap from the last successful showQrCode; it stays null until an encode succeeds.
	 */
	private Bitmap qrBitmap;

	private String orderId;
	private ZhiyueApplication zhiyueApplication;
	private ZhiyueModel zhiyueModel;

	/**
	 * Opens the page without a source, so the default success text stays.
	 */
	public static void start(Activity context, String orderId) {
		Intent i = new Intent(context, ServicePayResultActivity.class);
		i.putExtra("orderId", orderId);
		context.startActivity(i);
	}

	/**
	 * Also passes the source key that onCreate reads into type.
	 */
	public static void startFrom(Activity activity, String orderId, String from) {
		Intent intent = new Intent(activity, ServicePayResultActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("key_from", from);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_pay_result);
		setWindowTitle(false);

		type = getIntent().getStringExtra("key_from");

		// With the create-order source, the heading says the order was submitted instead of the
		// layout's default text.
		if ("key_from_create_order".equals(type)) {
			((TextView) findViewById(R.id.tv_success)).setText("提交成功");
		}

		zhiyueApplication = (ZhiyueApplication) this.getActivity()
				.getApplication();
		zhiyueModel = zhiyueApplication.getModel();
		orderService = new CollectionApi(zhiyueApplication);

		orderId = getIntent().getStringExtra("orderId");

		initTitle();
		initView();

		// Runs after initView so the text fields exist before any order data is shown.
		loadOrder(orderId);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * 支付结果
	 * 
	 * @param orderId
	 */
	private void loadOrder(String orderId) {
		orderService.loadOrderDetail(orderId,
				new DismissTouchListener(this));
	}

	/**
	 * 显示二维码
	 * 
	 * @param code
	 */
	final void showQrCode(String code) {
		// A null or blank code skips encoding and shows the fallback text pointing to the detail
		// page.
		if (StringUtils.isNotBlank(code)) {// 显示二维码
			Bitmap qrCodeBitmap;
			try {
				ZhiyueApplication zhiyueApplication = (ZhiyueApplication) ServicePayResultActivity.this
						.getApplication();
				// The side in pixels is 80 density-independent units scaled by screen density,
				// e.g. 80 × 2.0 = 160 gives a 160 × 160 image.
				final int size = (int) (80 * zhiyueApplication
						.getDownloadManager().getDisplayMetrics().density);
				qrCodeBitmap = QrCodeEncoder.encode(code, size,
						size);
			} catch (WriterException e) {
				// An encoding failure ends in the same fallback text as a blank code.
				e.printStackTrace();
				qrCodeBitmap = null;
			} catch (Throwable e) {
				// Any other error still sets the fallback text before it propagates to the caller.
				saveQrcodeText.setText("二维码生成中，可到详情页查看");
				throw e;
			}

			if (qrCodeBitmap != null)
			{
			qrcodeImage
					.setImageBitmap(qrCodeBitmap);
			setQrBitmap(qrCodeBitmap);
			// The save action is wired only here, after a bitmap exists, so tapping the save text
			// earlier does nothing.
			saveQrcodeText.setOnClickListener(ServicePayResultActivity.this);
			}
			else
				saveQrcodeText.setText("二维码生成中，可到详情页查看");
		} else {
			saveQrcodeText.setText("二维码生成中，可到详情页查看");
		}
	}

	/**
	 * Writes the bitmap as a PNG to the root of external storage under fileName, replacing any
	 * file of that name. A null bitmap shows the failure toast; an I/O or permission error is only
	 * printed and shows no toast.
	 */
	private void saveBitmap(String fileName, Bitmap bitmap) {

		if (bitmap != null) {
			try {
				File saveFile = new File(Environment.getExternalStorageDirectory(), fileName);
				FileOutputStream fos = new FileOutputStream(saveFile);

				try {
					fos.write(compressPng(bitmap));
				} finally {
					// Closing in finally releases the file even when the write throws; the
					// exception then reaches the outer catch.
					fos.close();
				}
				showToast("保存成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			showToast("保存失败");
		}
	}

	private byte[] compressPng(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; the whole encoded image is held
		// in memory before the write.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		return os.toByteArray();

	}

	public Bitmap getQrBitmap() {
		return qrBitmap;
	}

	public void setQrBitmap(Bitmap qrBitmap) {
		this.qrBitmap = qrBitmap;
	}

	/**
	 * 显示数据
	 * 
	 * @param order
	 */

	final void showOrderInfo(OrderDetailDataMeta order) {
		// The order must hold at least one product, since the provider phone and the service
		// method come from the first one and get(0) throws on an empty list.
		customerInfoText.setText(String.format(
				getString(R.string.service_customer_info),
				order.getShipping_fullname(), order.getShipping_telephone()));

		serviceAddrText.setText(String.format(
				getString(R.string.service_addr_info),
				order.getShipping_address()));

		providerTelText.setText(String.format(
				getString(R.string.provider_tel_info),
				order.getProducts().get(0).getTelephone()));

		customerMsgText.setText(String.format(
				getString(R.string.customer_comment_info), order.getComment()));

		orderNumText.setText(String.format(getString(R.string.service_order_info),
				order.getOrder_id()));

		// 订单支付日期
		List<OrderDetailDataMeta> histories = order.getHistories();
		// Finds the first history entry with the WAIT_SERVICE status and shows its date. The loop
		// stops at that entry even when its date is blank, and payDateText then stays unchanged.
		if (histories != null && histories.size() > 0) {
			for (OrderDetailDataMeta meta : histories) {
				if (meta.getOrder_status_id() == MallEnumType.OrderStatus.WAIT_SERVICE.getValue()) {
					if (StringUtils.isNotBlank(meta.getDate_added())) {
						payDateText.setText(String.format(
								getString(R.string.pay_date),
								meta.getDate_added()));
						payDateText.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		}

		// Values 1 and 2 pick the two method texts; any other value leaves serviceMethodText as
		// laid out.
		switch (order.getProducts().get(0).getCome_to_provider()) {
		case 1:// 上门
			serviceMethodText
					.setText(R.string.service_method_to_customer);
			break;
		case 2:// 到店
			serviceMethodText
					.setText(R.string.service_method_to_provider);
			break;
		default:
			break;
		}
	}

	/**
	 * The save text gets no listener here; showQrCode adds one only after a bitmap is built.
	 */
	private void initView() {
		serviceCodeAskText = (TextView) findViewById(R.id.tv_service_code_ask);
		customerInfoText = (TextView) findViewById(R.id.tv_customer_name_and_tel);
		serviceAddrText = (TextView) findViewById(R.id.tv_service_addr);
		providerTelText = (TextView) findViewById(R.id.tv_provider_tel);
		serviceMethodText = (TextView) findViewById(R.id.tv_service_method);
		customerMsgText = (TextView) findViewById(R.id.tv_customer_msg);
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		payDateText = (TextView) findViewById(R.id.tv_pay_date);

		TextView orderDetailBtn = (TextView) findViewById(R.id.btn_order_detail);
		TextView otherPageBtn = (TextView) findViewById(R.id.btn_other);
		saveQrcodeText = (TextView) findViewById(R.id.btn_save_qrcode);
		qrcodeImage = (ImageView) findViewById(R.id.iv_service_qrcode);

		orderDetailBtn.setOnClickListener(this);
		otherPageBtn.setOnClickListener(this);
		serviceCodeAskText.setOnClickListener(this);
	}

	private void initTitle() {
		TextView tvTitle = (TextView) findViewById(R.id.header_title);

		// Clears the header title, so the page shows no title text.
		tvTitle.setText(null);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_order_detail:
			ServiceOrderDetailActivity.start(getActivity(), orderId);
			break;
		case R.id.btn_save_qrcode:
			// The file name is the order id plus ".png", e.g. order 1024 saves as 1024.png; saving
			// the same order again overwrites it.
			saveBitmap(orderId + ".png", getQrBitmap());
			break;
		case R.id.tv_service_code_ask:
			new ServiceCodeDialog(getActivity()).show();
			break;
		case R.id.btn_other:

			// Opens the service entry screen with the default navigation; this page is not
			// finished here.
			ServiceSplashActivity.start(getActivity(),
					FixNavActivity.DEFAULT_NAV);
			
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Frees the QR bitmap's pixels when the page is destroyed; after this it must not be drawn
		// or saved.
		if (getQrBitmap() != null)
			getQrBitmap().recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Monitoring calls wrap super in this and the following lifecycle callbacks.
	 */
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
