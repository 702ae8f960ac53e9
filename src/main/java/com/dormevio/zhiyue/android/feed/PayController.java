package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * Pays one order: offers the pay channels the app has (from the server) and the order's amounts,
 * and starts the channel the user picks: the server gives that channel's parameters, and the
 * channel's SDK (Alipay, WeChat Pay) pays them. The result listener hears how it ended.
 */
public class PayController {
	private static final String TAG = "PayController";
	private static final String WX_PACKAGE = "com.tencent.mm";
	public static final String PAY_TYPE_ALIPAY = "101";
	public static final String PAY_TYPE_WX = "102";
	/** Alipay's resultStatus of a payment made. */
	private static final String ALIPAY_PAID = "9000";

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
			onPayFailure(errCode, errMsg, webCb);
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
	String webCb;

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
				if (progressCallback != null)
					progressCallback.hideProgress();
				items = result;
				if (itemsListener != null && result != null)
					itemsListener.showPayItems(result);
			}
		});
	}

	/**
	 * The listener gets the amounts: those given, else the order's amounts from the server.
	 */
	public void setAmountListener(AmountListener amountListener) {
		this.amountListener = amountListener;
		if (amountListener != null && amounts != null)
			amountListener.refreshAmounts(amounts);
		else if (amountListener != null)
			loadAmounts();
	}

	private void loadAmounts() {
		AsyncQueryTask.start(new AsyncQueryTask.Query<PayInfoMeta>() {
			@Override
			public PayInfoMeta run() throws Exception {
				return ZhiyueApplication.getInstance().getModel().payPayInfo(orderId, type);
			}
		}, new AsyncQueryTask.ActionCallback<PayInfoMeta>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, PayInfoMeta result, int count) {
				if (e != null)
					Logger.e(TAG, "load pay amounts", e);
				if (result != null && result.getData() != null) {
					amounts = result.getData();
					if (amountListener != null)
						amountListener.refreshAmounts(amounts);
				}
			}
		});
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
	 * Starts paying the order through the channel with this id ("101" Alipay, "102" WeChat): the
	 * server gives the channel's parameters, and the channel's SDK pays them.
	 */
	public void pay(final String payTypeId) {
		if (!PAY_TYPE_ALIPAY.equals(payTypeId) && !PAY_TYPE_WX.equals(payTypeId)) {
			if (resultListener != null)
				resultListener.onPayFailedFromMethod("-1", payTypeId);
			return;
		}
		if (progressCallback != null)
			progressCallback.showProgress();
		if (resultListener != null)
			resultListener.onPayExtra(type, payTypeId);
		AsyncQueryTask.start(new AsyncQueryTask.Query<String[]>() {
			@Override
			public String[] run() throws Exception {
				float orderAmount = amounts == null ? 0 : amounts.getOrderAmount();
				float payAmount = amounts == null ? 0 : amounts.getPayAmount();
				OrderPayParams params = ZhiyueApplication.getInstance().getModel().payPay(orderId, type, payTypeId,
						orderAmount, payAmount);
				webCb = params.getWebCb();
				return PAY_TYPE_ALIPAY.equals(payTypeId) ? payByAlipay(params) : payByWx(params);
			}
		}, new AsyncQueryTask.ActionCallback<String[]>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, String[] outcome, int count) {
				if (progressCallback != null)
					progressCallback.hideProgress();
				if (e != null)
					finish("-1", e.getMessage());
				else if (outcome == null)
					pendingPayType = payTypeId; // WeChat answers when the user comes back
				else
					finish(outcome[0], outcome[1]);
			}
		});
	}

	/**
	 * Pays Alipay's order string; the outcome is its status ("0" when paid) and memo.
	 */
	private String[] payByAlipay(OrderPayParams params) {
		Map<String, String> result = new PayTask(activity).payV2(params.getPayInfo(), true);
		String status = result.get("resultStatus");
		return new String[] { ALIPAY_PAID.equals(status) ? "0" : status, result.get("memo") };
	}

	/**
	 * Hands the payment to WeChat; null once WeChat has it, else the outcome of not paying.
	 */
	private String[] payByWx(OrderPayParams params) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
		PayReq req = new PayReq();
		req.appId = params.getAppId();
		req.prepayId = params.getPrepayId();
		req.nonceStr = params.getNonceStr();
		req.timeStamp = params.getTimeStamp();
		if (api.isWXAppInstalled() && api.registerApp(params.getAppId()) && api.sendReq(req))
			return null;
		return new String[] { "-1", activity.getString(R.string.login_weixin_not_install) };
	}

	public void submitPay(String payTypeId) {
		pay(payTypeId);
	}

	/**
	 * Back from a payment screen: a payment still pending has not been made.
	 */
	public void onResume() {
		if (pendingPayType != null) {
			pendingPayType = null;
			finish("-1", activity.getString(R.string.pay_cancel));
		}
	}

	private void finish(String code, String reason) {
		if (resultListener == null)
			return;
		if ("0".equals(code))
			resultListener.onPaySuccess(webCb);
		else
			resultListener.onPayFailed(code, reason, webCb);
	}
}
