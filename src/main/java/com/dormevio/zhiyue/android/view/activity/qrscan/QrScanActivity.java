/*
 * A portrait QR scanner that owns the camera and shares its state with the helper classes in this
 * package, which read and write its package-private fields directly. onCreate claims the
 * process-wide cameraInUse flag, opens the camera, configures a ZBar scanner and attaches a
 * preview that feeds QrPreviewCallback. On a hit, QrPreviewCallback stops the preview and calls
 * the handle methods here. Those handlers either leave the screen or, after an error, call
 * restart(), which resumes the preview and autofocus loop only when hasScanResult is set.
 * onDestroy releases the camera and clears cameraInUse, but only if this instance opened it.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.QrParseUtil;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderCodeResultActivity;
import com.dormevio.zhiyue.android.view.task.CouponApi;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

@NBSInstrumented
public class QrScanActivity extends ZhiyueActivity {

    static {
        // Loads the native iconv library when the class is first initialised, before any ZBar
        // scanner is created here.
        System.loadLibrary("iconv");
    }

    String title;
    private String type;

	/**
	 * Set by QrPreviewCallback for each decoded symbol. restart() acts only when it is true and
	 * then clears it, so repeated restarts after one result resume just once.
	 */
	boolean hasScanResult = false;
	/**
	 * Gate read by AutoFocusRunnable. Setting it false ends the one-second refocus loop after a
	 * hit or on release.
	 */
	boolean focusEnabled = true;
	/**
	 * 本页面是否已打开相机，销毁时据此释放
	 */
	boolean cameraOpened = false;
	/**
	 * This is static, so it covers every instance in the process. A second scanner opened while
	 * one holds the camera finishes at once, and frames are ignored while it is false.
	 */
	static boolean cameraInUse;

	Camera mCamera;
	private CameraPreview cameraPreview;
	ImageScanner scanner;
	Handler handler;
	/**
	 * Prefix joined to non-URL scan text before that text is opened as a web page. It comes from
	 * the intent, or from the application's getSecret() value when the intent's prefix is blank.
	 */
	String urlPrefix;

	/**
	 * These helpers are built at field initialisation with a reference to this activity, so they
	 * exist before onCreate hands them to the camera preview.
	 */
	Runnable autoFocusRunnable = new AutoFocusRunnable(this);

	Camera.PreviewCallback previewCallback = new QrPreviewCallback(this);
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrscan);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		title = QrParseUtil.getTitle(getIntent());
		type = QrParseUtil.getType(getIntent());
		if (StringUtils.isNotBlank(title)) {
			TextView titleView = (TextView) findViewById(R.id.title);
			titleView.setText(title);
		}

		findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.album).setVisibility(View.GONE);

		urlPrefix = QrParseUtil.getUrlPrefix(getIntent());
		if (StringUtils.isBlank(urlPrefix)) {
			urlPrefix = ((ZhiyueApplication) getApplication()).getSecret();
		}

		// The handler is created on the main thread before the camera is opened because
		// AutoFocusListener posts the focus runnable to it.
		handler = new Handler();

		// Another instance already owns the camera, so this one closes without touching it.
		// cameraOpened stays false, so this instance's onDestroy leaves the shared flag alone.
		if (cameraInUse) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}
		cameraInUse = true;

		// openCamera returns null instead of throwing when the camera cannot be opened.
		mCamera = openCamera();

		if (mCamera == null) {
			CuttDialog.showTextOnlyDialog(this, getLayoutInflater(), getString(R.string.alert_camera_fail), "",
					getString(R.string.btn_close), false, false, new CloseDialogClickListener(this));
			// The flag is released again because nothing was opened. The dialog's only button
			// finishes the activity.
			cameraInUse = false;
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}
		cameraOpened = true;

		scanner = new ImageScanner();
		// Density 3 on both axes makes ZBar scan every third column and row, which cuts the work
		// per frame. On a 640x480 frame that is about 213 columns by 160 rows.
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);

		cameraPreview = new CameraPreview(this, mCamera, previewCallback, autoFocusCallback);
		FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
		preview.addView(cameraPreview);

		TextView desc = (TextView) findViewById(R.id.desc);
		// The default description is set only when no prefix is configured. The order-list entry
		// then overrides both the text and the size.
		if (StringUtils.isBlank(urlPrefix)) {
			desc.setText(R.string.qr_scan_desc);
		}

		if (StringUtils.equals("key_from_order_list", type)) {
			desc.setTextSize(14);
			desc.setText(R.string.qr_string);
		}
		// The adjuster only changes layout heights, so it runs here, before the first layout.
		new CameraLayoutAdjuster(findViewById(R.id.body));

		NBSAppInstrumentation.activityCreateEndIns();
	}

    /**
     * Opens the service-order result screen with request code 200, and onActivityResult handles
     * its answer.
     */
    void handleOrderService(String code) {
        ServiceOrderCodeResultActivity.launch(this, 200, code);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 belongs to the service-order screen. Result 200 means success and
        // passes 101 or 301 back to the caller depending on the entry type. Any other result
        // restarts scanning after one second.
        if (requestCode == 200) {
            if (resultCode == 200) {
                // 如果核销成功，跳出当前页面
                if("key_from_order_list".equals(type)) {
                    setResult(101);
                } else if("key_from_order_detail".equals(type)) {
                    setResult(301);
                }
                finish();
            } else {
                Handler handler1 = new Handler();
                handler1.postDelayed(new RestartAfterResultRunnable(this), 1000);
            }
		} else if (requestCode == 202) {
			// Request code 202 comes back from the ticket details screen and resumes scanning at
			// once.
			restart();
		}
	}

    void handleCoupon(String code) {
        // A signed-in user with no shop who also lacks coupon verification cannot verify. A
        // message is shown and scanning resumes after three seconds. A null user passes this check
        // and reaches the request.
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
		if (user != null && user.getShop() == User.USER_NOT_CREATED_SHOP && user.getCoupon() == User.USER_NOT_VERIFY_COUPON) {
			showMessage(R.string.qr_scan_coupon_can_not_verify);

			Handler handler1 = new Handler();
			handler1.postDelayed(new RestartAfterDialogRunnable(this), 3000);
			return;
		}

		// With a blank code no request starts and the preview stays stopped.
		if (StringUtils.isNotBlank(code)) {
			new CouponApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).verifyCoupon(code, new CouponVerifyCallbackImpl(this));
		}
	}

    void handleOrder(String code) {
		// Order scans require a signed-in user. Otherwise the same message is shown and scanning
		// resumes after three seconds.
		if (((ZhiyueApplication) getApplication()).getZhiyueModel().getUser() == null) {
			showMessage(R.string.qr_scan_coupon_can_not_verify);

			Handler handler1 = new Handler();
			handler1.postDelayed(new RestartAfterCouponRunnable(this), 3000);
			return;
		}

		if (StringUtils.isNotBlank(code)) {
            new AccountInfoLoader(((ZhiyueApplication) getApplication()).getZhiyueModel()).scanOrder(code, new OrderVerifyCallbackImpl(this));
        }
	}

    void handleUserTicket(String mSId) {
        Logger.d("QrScanActivity", "processUserTicket sid : " + mSId);

        ZhiyueModel zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        // Without a model the method returns and the preview stays stopped.
        if (zhiyueModel == null) {
            return;
        }
        if (zhiyueModel.getUser() == null) {
            showMessage(R.string.qr_scan_coupon_can_not_verify);
            Handler handler1 = new Handler();
            handler1.postDelayed(new RestartPreviewRunnable(this), 3000);
            return;
        }
        // TicketScanTask looks up the scanned id, and TicketScanCallback either opens the details
        // or schedules a restart.
        if (StringUtils.isNotBlank(mSId)) {
            new TicketScanTask(this, zhiyueModel, mSId)
                    .setCallback(new TicketScanCallback(this, mSId))
                    .execute();
        }
    }

	private String buildOpenInBrowserMessage(String url) {
		return getString(R.string.qr_scan_url_open_in_browser) + ":" + url;
	}

    void handleNormalUrl(String url) {
        // A coupon-share link is verified as a coupon instead of being offered in the browser
        // dialog.
        String couponCode = extractCouponCode(url);
        if (StringUtils.isNotBlank(couponCode)) {
            handleCoupon(couponCode);
        } else {
            // OpenUrlClickListener opens the URL and finishes the activity. RestartClickListener
            // resumes scanning.
            CuttDialog.showDoubleButtonDialog(getActivity(), (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    buildOpenInBrowserMessage(url), "", "确定",
                    new OpenUrlClickListener(this, url), new RestartClickListener(this));
        }
    }

    private String extractCouponCode(String url) {
        // Only couponShare links yield a code. For example, ...?type=couponShare&code=X1 returns
        // X1. Uri.getQueryParameter returns null when the code parameter is absent, and every
        // other URL returns an empty string.
        if (StringUtils.isNotBlank(url) && url.contains("type=couponShare")) {
            return Uri.parse(url).getQueryParameter("code");
        }
        return "";
    }

	/**
	 * Restart the camera
	 */
	final void restart() {
		// The hasScanResult guard makes a second queued restart after the same result do nothing.
		if (hasScanResult) {
			hasScanResult = false;

			try {
				// The preview callback must be reinstalled before startPreview because the hit
				// handler removed it.
				mCamera.setPreviewCallback(previewCallback);
				mCamera.startPreview();
			} catch (Exception e) {
				Log.d("DBG", "Error starting camera preview: " + e.getMessage());
			}
			focusEnabled = true;
			// Starting autofocus here also restarts the one-second loop through AutoFocusListener,
			// since focusEnabled is set again just above.
			mCamera.autoFocus(autoFocusCallback);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the instance that opened the camera releases it and clears the shared flag, so an
		// instance that was refused cannot free another instance's camera.
		if (cameraOpened) {
			releaseCamera();
			cameraInUse = false;
			cameraOpened = false;
		}
	}

	/**
	 * Camera.open() with no argument opens the first back-facing camera. Any exception is
	 * swallowed and null is returned.
	 */
	public static Camera openCamera() {
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {

		}
		return c;
	}

	private void releaseCamera() {
		// stop and release camera
		if (mCamera != null) {
			// Clearing the flag first means a pending AutoFocusRunnable does nothing once the
			// camera is gone.
			focusEnabled = false;
			try {
				// The preview callback is removed before release so no frame reaches
				// QrPreviewCallback afterwards. mCamera is then set to null, which the delayed
				// restart runnables check.
				mCamera.setPreviewCallback(null);
				mCamera.release();
			} catch (Exception e) {
			}
			mCamera = null;
		}
	}

	@Override
	public void setupStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
