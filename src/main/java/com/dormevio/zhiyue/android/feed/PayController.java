package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Pays one order: offers the pay channels the app has (from the server) and the order's amounts,
 * and starts the channel the user picks. The payment platforms (WeChat Pay, Alipay) are not part
 * of this build, so a started payment always ends unpaid and the result listener hears that.
 */
public class PayController {
	private static final String TAG = "PayController";
	private static final String WX_PACKAGE = "com.tencent.mm";

	/**
	 * The amounts of the order being paid.
	 */
	public interface PayInfo {
		float getOrderAmount();

		float getAccountAmount();

		float getPayAmount();

		float getAccountRemain();

		float getBaseAmount();

		float getTransportFee();

		float getBalancePayDailyRest();
	}

	public interface AmountListener {
		void refreshAmounts(PayInfo amounts);
	}

	public interface ItemsListener {
		void showPayItems(List<AppPayItem> items);
	}

	/**
	 * Told how a payment ended; each screen overrides the forms it reports.
	 */
	public interface PayResultListener {
		void onPaySuccess(String paymentNo);

		default void onPayFailed(String errCode, String errMsg, String webCb) {
			onPayFailure(errCode, errMsg, null);
		}

		default void onPayFailedFromMethod(String errCode, String methodId) {
			onPayFailed(errCode, methodId, null);
		}

		default void onPayFailure(String errCode, String orderId, String networkApi) {
		}

		default void onPayExtra(String key, String networkApi) {
		}
	}

	public interface ProgressCallback {
		void showProgress();

		void hideProgress();
	}

	final Activity activity;
	final String orderId;
	final String type;
	final PayResultListener resultListener;
	final ProgressCallback progressCallback;
	final boolean fromJs;
	PayInfo amounts;
	AmountListener amountListener;
	ItemsListener itemsListener;
	List<AppPayItem> items;
	String pendingPayType;

	public PayController(Activity activity, String orderId, String type, PayInfo amounts,
			PayResultListener resultListener, ProgressCallback progressCallback) {
		this(activity, orderId, type, amounts, resultListener, progressCallback, false);
	}

	public PayController(Activity activity, String orderId, String type, PayInfo amounts,
			PayResultListener resultListener, ProgressCallback progressCallback, boolean fromJs) {
		this.activity = activity;
		this.orderId = orderId;
		this.type = type;
		this.amounts = amounts;
		this.resultListener = resultListener;
		this.progressCallback = progressCallback;
		this.fromJs = fromJs;
		loadItems();
	}

	/**
	 * Loads the pay channels the app offers; the items listener gets them once they are here.
	 */
	private void loadItems() {
		AsyncQueryTask.start(new AsyncQueryTask.Query<List<AppPayItem>>() {
			@Override
			public List<AppPayItem> run() throws Exception {
				return ZhiyueApplication.getInstance().getModel().getAppPay(ApiClient.CacheStrategy.LOCAL_FIRST);
			}
		}, new AsyncQueryTask.ActionCallback<List<AppPayItem>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<AppPayItem> result, int count) {
				if (e != null)
					Logger.e(TAG, "load pay items", e);
				items = result;
				if (itemsListener != null && result != null)
					itemsListener.showPayItems(result);
			}
		});
	}

	public void setAmountListener(AmountListener amountListener) {
		this.amountListener = amountListener;
		if (amountListener != null && amounts != null)
			amountListener.refreshAmounts(amounts);
	}

	public void setItemsListener(ItemsListener itemsListener) {
		this.itemsListener = itemsListener;
		if (itemsListener != null && items != null)
			itemsListener.showPayItems(items);
	}

	/**
	 * WeChat is installed, so WeChat Pay could be offered.
	 */
	public boolean isWXAppInstalled() {
		try {
			activity.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Starts paying the order through the channel with this id ("101" Alipay, "102" WeChat).
	 * No payment platform is present in this build, so the order stays unpaid.
	 */
	public void pay(String payTypeId) {
		if (progressCallback != null)
			progressCallback.showProgress();
		pendingPayType = payTypeId;
		finishUnpaid();
	}

	public void submitPay(String payTypeId) {
		pay(payTypeId);
	}

	/**
	 * Back from a payment screen: a payment still pending has not been made.
	 */
	public void onResume() {
		if (pendingPayType != null)
			finishUnpaid();
	}

	private void finishUnpaid() {
		String method = pendingPayType;
		pendingPayType = null;
		if (progressCallback != null)
			progressCallback.hideProgress();
		if (resultListener != null)
			resultListener.onPayFailedFromMethod("-1", method);
	}
}
